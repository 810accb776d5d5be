/*
 * Swaps an item's drawing for RelicVisuals.nativeView of that stack, using a model resolved for
 * the replacement while RelicVisuals.CURRENT holds state built from the original stack and buffer
 * source. The second hook sends model-list drawing to RelicVisuals.flat for as long as that state
 * is set.
 */
package selvavo.tetraextras.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import selvavo.tetraextras.RelicVisuals;

@Mixin(ItemRenderer.class)
public class RelicRenderMixin {
    @Inject(at = @At("HEAD"), method = "render", cancellable = true)
    private void relic(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource source, int packedLight, int packedOverlay, BakedModel model, CallbackInfo callback) {
        // A set state means a relic render is already running, so nested render calls fall through
        // to the normal path instead of replacing again.
        if (RelicVisuals.CURRENT.get() != null) return;

        ItemStack rendered = RelicVisuals.nativeView(stack);
        if (rendered.m_41619_()) return;

        ItemRenderer self = (ItemRenderer) (Object) this;

        RelicVisuals.CURRENT.set(RelicVisuals.state(stack, source));
        try {
            BakedModel replacement = self.m_174264_(rendered, Minecraft.m_91087_().f_91073_, Minecraft.m_91087_().f_91074_, 0);
            self.m_115143_(rendered, context, leftHand, pose, source, packedLight, packedOverlay, replacement);
            RelicVisuals.renderedItems++;
        } finally {
            // Cleared in finally so a throw cannot leave the state set, which would send later
            // renders down the normal path and every model-list call to flat.
            RelicVisuals.CURRENT.remove();
        }
        // Cancelling stops the original stack from also being drawn after its replacement.
        callback.cancel();
    }

    @Inject(at = @At("HEAD"), method = "renderModelLists", cancellable = true)
    private void flat(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose, VertexConsumer buffer, CallbackInfo callback) {
        if (RelicVisuals.CURRENT.get() == null) return;
        RelicVisuals.flat(model, stack, light, overlay, pose);
        callback.cancel();
    }
}
