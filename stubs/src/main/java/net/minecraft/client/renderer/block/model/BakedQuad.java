// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

// vertices: 4 x 8 ints (x, y, z, colour, u, v, light, normal), floats as raw bits
public class BakedQuad {
    protected final int[] f_111298_;
    protected final int f_111299_; // tintIndex
    protected final Direction f_111300_;
    protected final TextureAtlasSprite f_111301_;
    private final boolean f_111302_;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        f_111298_ = vertices; f_111299_ = tintIndex; f_111300_ = direction; f_111301_ = sprite; f_111302_ = shade;
    }

    public TextureAtlasSprite m_173410_() { return f_111301_; }
    public int[] m_111303_() { return f_111298_; }
    public boolean m_111304_() { return f_111299_ != -1; }
    public int m_111305_() { return f_111299_; }
    public Direction m_111306_() { return f_111300_; }
    public boolean m_111307_() { return f_111302_; }
}
