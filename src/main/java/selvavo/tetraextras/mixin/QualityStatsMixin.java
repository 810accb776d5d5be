/*
 * Passes the max damage of every modular item, as computed by the original getMaxDamage, through
 * ForgeQuality.maxDamage along with the stack, and returns its result.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.ModularItem;

import selvavo.tetraextras.ForgeQuality;

@Mixin(value = ModularItem.class, remap = false)
public class QualityStatsMixin {
    @Inject(method = "getMaxDamage", at = @At("RETURN"), cancellable = true)
    private void durability(ItemStack stack, CallbackInfoReturnable<Integer> ci) {
        // No filter is applied here, so a stack stays unchanged only if ForgeQuality.maxDamage
        // returns the value it was given.
        ci.setReturnValue(ForgeQuality.maxDamage(stack, ci.getReturnValue()));
    }
}
