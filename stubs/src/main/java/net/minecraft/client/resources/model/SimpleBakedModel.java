// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import java.util.List;

// fixed quads: culled ones per face are not used by items, all quads sit under side null
public record SimpleBakedModel(List<BakedQuad> quads, TextureAtlasSprite m_6160_, ItemTransforms m_7442_) implements BakedModel {
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return side == null ? quads : List.of(); }

    // the flat item model of one sprite: a front and a back face, tint layer 0
    public static SimpleBakedModel flatItem(TextureAtlasSprite sprite) {
        return new SimpleBakedModel(List.of(face(sprite, Direction.SOUTH, 8.5f / 16), face(sprite, Direction.NORTH, 7.5f / 16)), sprite, ItemTransforms.f_111786_);
    }

    private static BakedQuad face(TextureAtlasSprite s, Direction dir, float z) {
        float[][] corners = {{0, 1, s.m_118409_(), s.m_118411_()}, {0, 0, s.m_118409_(), s.m_118412_()}, {1, 0, s.m_118410_(), s.m_118412_()}, {1, 1, s.m_118410_(), s.m_118411_()}};
        int[] v = new int[32];
        for (int i = 0; i < 4; i++) {
            float[] c = corners[dir == Direction.SOUTH ? i : 3 - i];
            int o = i * 8;
            v[o] = Float.floatToRawIntBits(c[0]); v[o + 1] = Float.floatToRawIntBits(c[1]); v[o + 2] = Float.floatToRawIntBits(z);
            v[o + 3] = -1; v[o + 4] = Float.floatToRawIntBits(c[2]); v[o + 5] = Float.floatToRawIntBits(c[3]);
        }
        return new BakedQuad(v, 0, dir, s, false);
    }
}
