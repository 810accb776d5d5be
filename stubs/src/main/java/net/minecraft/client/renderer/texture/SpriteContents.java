// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.resources.ResourceLocation;

public record SpriteContents(ResourceLocation m_246162_, NativeImage image) {
    /**
     * Returns the whole image's size; vanilla returns one animation frame's size.
     */
    public int m_246492_() { return image.m_84982_(); }
    public int m_245330_() { return image.m_85084_(); }
}
