// Stand-in for Minecraft Forge 47.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;
    private final NamedGuiOverlay overlay;

    protected RenderGuiOverlayEvent(GuiGraphics guiGraphics, NamedGuiOverlay overlay) {
        this.guiGraphics = guiGraphics;
        this.overlay = overlay;
    }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }
    public NamedGuiOverlay getOverlay() { return overlay; }

    // Posted on the game bus right after an overlay of the HUD is drawn.
    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics guiGraphics, NamedGuiOverlay overlay) { super(guiGraphics, overlay); }
    }
}
