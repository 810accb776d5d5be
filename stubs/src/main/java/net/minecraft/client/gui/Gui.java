// Stand-in for Minecraft 1.20.1 (the HUD, as Forge 47 draws it).
package net.minecraft.client.gui;

import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

// a frame's HUD: the overlays in order, each followed by its Post event on the game bus
public class Gui {
    public void m_280421_(GuiGraphics graphics, float partialTick) {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, overlay.type()));
    }
}
