// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

// sprites loaded on demand from textures/<path>.png, each given its own 1/64 x 1/64 cell;
// a missing file gives the "missingno" sprite
public class TextureAtlas {
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
    private static final ResourceLocation MISSING = new ResourceLocation("missingno");

    private final ResourceManager resources;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureAtlas(ResourceManager resources) { this.resources = resources; }

    /**
     * Loads an unknown sprite on its first request, whereas Minecraft returns the missing sprite
     * for ids not stitched at reload.
     */
    public TextureAtlasSprite m_118316_(ResourceLocation id) {
        TextureAtlasSprite sprite = sprites.get(id);
        if (sprite != null) return sprite;
        NativeImage image;
        try (InputStream in = resources.m_215595_(new ResourceLocation(id.m_135827_(), "textures/" + id.m_135815_() + ".png"))) {
            image = NativeImage.m_85058_(in);
        } catch (IOException e) {
            if (!id.equals(MISSING)) return m_118316_(MISSING);
            image = new NativeImage(16, 16, false);
            for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) image.m_84988_(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
        }
        float u = sprites.size() % 64 / 64f, v = sprites.size() / 64 / 64f;
        sprite = new TextureAtlasSprite(new SpriteContents(id, image), u, u + 1 / 64f, v, v + 1 / 64f);
        sprites.put(id, sprite);
        return sprite;
    }
}
