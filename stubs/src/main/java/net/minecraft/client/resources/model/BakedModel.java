// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import java.util.List;

/**
 * Has only quads, particle sprite and transforms; Minecraft's model also reports overrides,
 * lighting and custom rendering.
 */
public interface BakedModel {
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);
    TextureAtlasSprite m_6160_();
    ItemTransforms m_7442_();
}
