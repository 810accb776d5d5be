// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.texture;

// a sprite and the part of the atlas it covers
public class TextureAtlasSprite {
    private final SpriteContents contents;
    private final float u0, u1, v0, v1;

    public TextureAtlasSprite(SpriteContents contents, float u0, float u1, float v0, float v1) {
        this.contents = contents; this.u0 = u0; this.u1 = u1; this.v0 = v0; this.v1 = v1;
    }

    public SpriteContents m_245424_() { return contents; }
    public float m_118409_() { return u0; }
    public float m_118410_() { return u1; }
    public float m_118411_() { return v0; }
    public float m_118412_() { return v1; }
    /**
     * The frame is ignored, whereas Minecraft reads the pixel from that animation frame.
     */
    public int getPixelRGBA(int frame, int x, int y) { return contents.image().m_84985_(x, y); }
}
