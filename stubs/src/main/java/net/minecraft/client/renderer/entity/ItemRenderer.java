// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import se.mickelus.tetra.client.model.ModularItemModel;
import se.mickelus.tetra.items.modular.IModularItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// draws item models into buffers (items with a custom renderer through it); an item without
// a set model gets the flat model of its texture "<ns>:item/<path>"
public class ItemRenderer {
    public final Map<Item, BakedModel> models = new HashMap<>();
    private final ItemColors itemColors;
    private final TextureAtlas atlas;

    public ItemRenderer(ItemColors itemColors, TextureAtlas atlas) { this.itemColors = itemColors; this.atlas = atlas; }

    /**
     * Level, entity and seed are ignored, though Minecraft uses them to resolve model overrides.
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        // Tetra's model overrides: a modular item's model is baked for the stack
        if (stack.m_41720_() instanceof IModularItem) return ModularItemModel.bake(stack, atlas);
        // Other items get a generated flat model, not the model Minecraft bakes from the item's
        // model file.
        return models.computeIfAbsent(stack.m_41720_(), item -> {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            return SimpleBakedModel.flatItem(atlas.m_118316_(new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_())));
        });
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        m_115143_(stack, context, false, pose, buffers, light, overlay, m_174264_(stack, level, null, seed));
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) return;
        pose.m_85836_();
        model.m_7442_().m_269404_(context).m_111763_(leftHand, pose);
        pose.m_252880_(-0.5f, -0.5f, -0.5f);
        BlockEntityWithoutLevelRenderer custom = BlockEntityWithoutLevelRenderer.CUSTOM.get(stack.m_41720_());
        if (custom != null) custom.m_108829_(stack, context, pose, buffers, light, overlay);
        else m_115189_(model, stack, light, overlay, pose, m_115222_(buffers, RenderType.m_110458_(TextureAtlas.f_118259_), true, stack.m_41790_()));
        pose.m_85849_();
    }

    // quads of every face and the unculled ones, coloured by the item's colour handler when tinted
    public void m_115189_(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose, VertexConsumer buffer) {
        // Seeded once for all faces, whereas Minecraft reseeds to 42 before each face's quads.
        RandomSource random = RandomSource.m_216335_(42L);
        List<BakedQuad> quads = new ArrayList<>();
        for (Direction side : Direction.values()) quads.addAll(model.m_213637_(null, side, random));
        quads.addAll(model.m_213637_(null, null, random));
        for (BakedQuad quad : quads) {
            int c = quad.m_111304_() ? itemColors.m_92676_(stack, quad.m_111305_()) : -1;
            buffer.m_85987_(pose.m_85850_(), quad, (c >> 16 & 255) / 255f, (c >> 8 & 255) / 255f, (c & 255) / 255f, light, overlay);
        }
    }

    // with foil the quads also go to the glint buffer
    public static VertexConsumer m_115222_(MultiBufferSource buffers, RenderType type, boolean item, boolean foil) {
        VertexConsumer base = buffers.m_6299_(type);
        if (!foil) return base;
        // The item flag is ignored; Minecraft uses it to choose item or entity glint.
        VertexConsumer glint = buffers.m_6299_(RenderType.GLINT);
        return (pose, quad, r, g, b, light, overlay) -> {
            glint.m_85987_(pose, quad, r, g, b, light, overlay);
            base.m_85987_(pose, quad, r, g, b, light, overlay);
        };
    }
}
