// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
