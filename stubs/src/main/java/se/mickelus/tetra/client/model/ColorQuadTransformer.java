// Stand-in for Tetra.
package se.mickelus.tetra.client.model;

import net.minecraft.client.renderer.block.model.BakedQuad;

// Multiplies the vertex colours of a quad by an 0xRRGGBB colour. Vertices are 8 ints each, the colour
// (ABGR) being the fourth.
public class ColorQuadTransformer {
    private final float red;
    private final float green;
    private final float blue;

    public ColorQuadTransformer(int color) {
        red = (color >> 16 & 255) / 255f;
        green = (color >> 8 & 255) / 255f;
        blue = (color & 255) / 255f;
    }

    public void processInPlace(BakedQuad quad) {
        int[] vertices = quad.m_111303_();
        for (int i = 3; i < vertices.length; i += 8) {
            int abgr = vertices[i];
            vertices[i] = abgr & 0xff000000 | scale(abgr >> 16, blue) << 16 | scale(abgr >> 8, green) << 8 | scale(abgr, red);
        }
    }

    private static int scale(int channel, float factor) { return Math.round((channel & 255) * factor); }
}
