// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;

    /**
     * Nothing is uploaded to the GPU, unlike Minecraft, which uploads the pixels on creation.
     */
    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }
    public NativeImage m_117991_() { return pixels; }
    @Override public void close() { pixels.close(); }
}
