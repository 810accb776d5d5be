/*
 * Brackets every ItemRenderer.render call with the shared WeaponFacing.FLIP flag, which is set on
 * entry and cleared on return. Code that runs during the draw can then check the flag to tell
 * whether this stack is a held weapon covered by WeaponFacing.applies.
 */
package selvavo.tetraextras.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import selvavo.tetraextras.WeaponFacing;

@Mixin(ItemRenderer.class)
public class WeaponRenderMixin {
    // FLIP holds while this stack is drawn in a hand, so WeaponTransformMixin flips its transform.
    @Inject(at = @At("HEAD"), method = "render")
    private void flipStart(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource source, int packedLight, int packedOverlay, BakedModel model, CallbackInfo callback) {
        // Only display contexts whose enum name ends in _HAND raise the flag, that is the first-
        // and third-person hand views on either side. GUI, ground, fixed and head draws set it to
        // false even for a weapon.
        WeaponFacing.FLIP.set(context.name().endsWith("_HAND") && WeaponFacing.applies(stack));
    }

    @Inject(at = @At("RETURN"), method = "render")
    private void flipEnd(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource source, int packedLight, int packedOverlay, BakedModel model, CallbackInfo callback) {
        // The flag is cleared on return so a later draw of another stack never starts with it
        // still true.
        WeaponFacing.FLIP.set(false);
    }
}
