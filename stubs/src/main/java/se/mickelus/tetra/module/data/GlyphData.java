// Stand-in for Tetra.
package se.mickelus.tetra.module.data;

import net.minecraft.resources.ResourceLocation;

// A 16x16 icon cut from a GUI texture.
public class GlyphData {
    public ResourceLocation textureLocation;
    public int textureX;
    public int textureY;

    public GlyphData(ResourceLocation textureLocation, int textureX, int textureY) {
        this.textureLocation = textureLocation;
        this.textureX = textureX;
        this.textureY = textureY;
    }
}
