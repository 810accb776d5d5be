// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

// vertices: 4 x 8 ints (x, y, z, colour, u, v, light, normal), floats as raw bits
public class BakedQuad {
    protected final int[] f_111292_;
    protected final int f_111293_; // tintIndex
    protected final Direction f_111294_;
    protected final TextureAtlasSprite f_111295_;
    private final boolean f_111296_;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        f_111292_ = vertices; f_111293_ = tintIndex; f_111294_ = direction; f_111295_ = sprite; f_111296_ = shade;
    }

    public TextureAtlasSprite m_173410_() { return f_111295_; }
    public int[] m_111303_() { return f_111292_; }
    public boolean m_111304_() { return f_111293_ != -1; }
    public int m_111305_() { return f_111293_; }
    public Direction m_111306_() { return f_111294_; }
    public boolean m_111307_() { return f_111296_; }
}
