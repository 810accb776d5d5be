/*
 * Makes dropped item entities that hold NefariousProtection stacks last and resist damage. Each
 * tick, a protected drop has its shadowed counter reset and is passed to IndestructibleDrops. Hurt
 * is refused for two damage tags. For modular items, the fire-tag damage check and fireImmune both
 * defer to NefariousProtection.fireproof.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.IModularItem;

import selvavo.tetraextras.IndestructibleDrops;
import selvavo.tetraextras.NefariousProtection;

@Mixin(ItemEntity.class)
public class NefariousDropMixin {
    @Shadow private int f_31985_;

    @Inject(method = "tick", at = @At("HEAD"))
    private void tetraex$preserveDrop(CallbackInfo ci) {
        ItemEntity drop = (ItemEntity) (Object) this;
        // Unprotected stacks get the original tick untouched.
        if (!NefariousProtection.protects(drop.m_32055_())) return;

        // The counter is reset only when the level's f_46443_ flag is false;
        // IndestructibleDrops.tick runs either way.
        if (!drop.m_9236_().f_46443_) f_31985_ = 0;
        IndestructibleDrops.tick(drop);
    }

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void protect(DamageSource source, float amount, CallbackInfoReturnable<Boolean> ci) {
        ItemStack stack = ((ItemEntity) (Object) this).m_32055_();
        // Returns false without running the original hurt when the source has the f_268745_ tag
        // and the stack is fireproof, or has the f_268415_ tag and the stack is protected. The two
        // rules are checked separately, so a stack can be covered by one and not the other.
        if ((source.m_269533_(DamageTypeTags.f_268745_) && NefariousProtection.fireproof(stack)) || (source.m_269533_(DamageTypeTags.f_268415_) && NefariousProtection.protects(stack))) ci.setReturnValue(false);
    }

    @Redirect(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/Item;canBeHurtBy(Lnet/minecraft/world/damagesource/DamageSource;)Z"))
    private boolean materialDamageResistance(Item item, DamageSource source) {
        ItemStack stack = ((ItemEntity) (Object) this).m_32055_();
        // For modular items hit by an f_268745_ source, the answer is the inverse of fireproof;
        // every other item or source keeps the item's own check.
        if (item instanceof IModularItem && source.m_269533_(DamageTypeTags.f_268745_)) return !NefariousProtection.fireproof(stack);
        return item.m_41386_(source);
    }

    @Inject(method = "fireImmune", at = @At("HEAD"), cancellable = true)
    private void fireImmune(CallbackInfoReturnable<Boolean> ci) {
        ItemStack stack = ((ItemEntity) (Object) this).m_32055_();
        // Only modular items are overridden, and for them the original result is replaced by
        // fireproof in both directions.
        if (stack.m_41720_() instanceof IModularItem) ci.setReturnValue(NefariousProtection.fireproof(stack));
    }
}
