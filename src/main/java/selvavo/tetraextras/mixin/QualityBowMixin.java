/*
 * Feeds the draw duration of every modular bow through ForgeQuality.drawDuration. That method
 * receives the stack and the original duration, and its result replaces the duration.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.impl.bow.ModularBowItem;

import selvavo.tetraextras.ForgeQuality;

@Mixin(value = ModularBowItem.class, remap = false)
public class QualityBowMixin {
    @Inject(method = "getDrawDuration", at = @At("RETURN"), cancellable = true)
    private void draw(LivingEntity entity, ItemStack stack, CallbackInfoReturnable<Integer> ci) {
        // Runs at RETURN, so the base duration is already computed before ForgeQuality adjusts it.
        ci.setReturnValue(ForgeQuality.drawDuration(stack, ci.getReturnValue()));
    }
}
