// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

// Draws items whose model is a custom renderer; CUSTOM stands in for Forge's client item extensions
// (IClientItemExtensions.getCustomRenderer): ItemRenderer hands such items to their renderer.
public class BlockEntityWithoutLevelRenderer {
    public static final Map<Item, BlockEntityWithoutLevelRenderer> CUSTOM = new HashMap<>();

    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {}
}
