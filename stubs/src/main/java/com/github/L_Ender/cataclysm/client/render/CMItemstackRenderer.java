// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

// Draws the relics with a model of their own: one full-texture quad per layer, each layer in the render type of its
// texture (textures/item/<id>.png, glowing parts <id>_glow.png).
public class CMItemstackRenderer extends BlockEntityWithoutLevelRenderer {
    public static final CMItemstackRenderer INSTANCE = new CMItemstackRenderer();

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
        ResourceLocation texture = new ResourceLocation("cataclysm", "textures/item/" + id + ".png"), glow = new ResourceLocation("cataclysm", "textures/item/" + id + "_glow.png");
        List<RenderType> layers = new ArrayList<>();
        switch (id) {
            case "the_incinerator" -> { layers.add(CMRenderTypes.m_110458_(texture)); layers.add(CMRenderTypes.getGlowingEffect(glow)); }
            case "gauntlet_of_guard", "gauntlet_of_bulwark", "gauntlet_of_maelstrom" -> { layers.add(RenderType.m_110464_(texture)); layers.add(CMRenderTypes.m_110488_(glow)); }
            case "soul_render" -> { layers.add(RenderType.m_110458_(texture)); layers.add(CMRenderTypes.CMEyes(glow)); }
            case "cursed_bow" -> { layers.add(RenderType.m_110458_(texture)); layers.add(CMRenderTypes.getGhost(glow)); }
            case "coral_spear", "coral_bardiche" -> layers.add(RenderType.m_110431_(texture));
            default -> layers.add(RenderType.m_110458_(texture));
        }
        // the layer's whole texture on one unit quad
        int[] vertices = new int[32];
        for (int i = 0; i < 4; i++) {
            float u = i / 2, v = (i + 1) % 4 / 2;
            int[] vertex = {Float.floatToRawIntBits(u), Float.floatToRawIntBits(1 - v), Float.floatToRawIntBits(0.5F), -1, Float.floatToRawIntBits(u), Float.floatToRawIntBits(v)};
            System.arraycopy(vertex, 0, vertices, i * 8, 6);
        }
        for (RenderType layer : layers) buffers.m_6299_(layer).m_85987_(pose.m_85850_(), new BakedQuad(vertices, -1, Direction.SOUTH, null, false), 1, 1, 1, light, overlay);
    }
}
