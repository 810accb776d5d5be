/*
 * Blocks setDamage raises on modular stacks that NefariousProtection protects.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.items.modular.ModularItem;

import selvavo.tetraextras.NefariousProtection;

@Mixin(ModularItem.class)
public class NefariousDurabilityMixin {
    @Inject(method = "setDamage", at = @At("HEAD"), cancellable = true, remap = false)
    private void protect(ItemStack stack, int damage, CallbackInfo ci) {
        // Only a value above what m_41773_ returns is cancelled; equal or lower values, and
        // unprotected stacks, go through to setDamage.
        if (damage > stack.m_41773_() && NefariousProtection.protects(stack)) ci.cancel();
    }
}
