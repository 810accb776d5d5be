// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    CROSSHAIR("crosshair");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) { type = new NamedGuiOverlay(new ResourceLocation("minecraft", id)); }

    public ResourceLocation id() { return type.id(); }
    public NamedGuiOverlay type() { return type; }
}
