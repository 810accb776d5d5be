// Stand-in for Tetra.
package se.mickelus.tetra.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.model.AbstractTextureModelData;

// A modular item's model, baked per stack: a flat layer per texture model of its modules, the sprite
// from getLocation, the quads coloured by a ColorQuadTransformer of getTint.
public final class ModularItemModel {
    public static SimpleBakedModel bake(ItemStack stack, TextureAtlas atlas) {
        List<BakedQuad> quads = new ArrayList<>();
        for (AbstractTextureModelData layer : ((IModularItem) stack.m_41720_()).getModels(stack)) {
            ColorQuadTransformer tint = new ColorQuadTransformer(layer.getTint().getRaw());
            for (BakedQuad quad : SimpleBakedModel.flatItem(atlas.m_118316_(layer.getLocation())).quads()) {
                tint.processInPlace(quad);
                quads.add(quad);
            }
        }
        return new SimpleBakedModel(quads, quads.isEmpty() ? null : quads.get(0).m_173410_(), ItemTransforms.f_111786_);
    }
}
