package selvavo.tetraextras.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.items.modular.impl.bow.ModularBowItem;

import selvavo.tetraextras.CataclysmAbilities;

/** Relic handhelds and bows (Tetra's bow is no handheld) use, animate, last and release as their native item; CataclysmToolMixin holds the handheld-only hooks. */
@Mixin({ItemModularHandheld.class, ModularBowItem.class})
public class CataclysmUseMixin {

    /**
     * Uses the native item's use(), failing while the native item is on cooldown.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void use(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> ci) {
        InteractionResultHolder<ItemStack> result = CataclysmAbilities.nativeUse(level, player, hand);
        if (result != null) ci.setReturnValue(result);
    }

    /** Use animation of the native item. */
    @Inject(method = "getUseAnimation", at = @At("HEAD"), cancellable = true)
    private void animation(ItemStack stack, CallbackInfoReturnable<UseAnim> ci) {
        if (CataclysmAbilities.usesNative(stack)) {
            ci.setReturnValue(CataclysmAbilities.nativeItem(stack).m_6164_(stack));
        }
    }

    /** Use duration of the native item. */
    @Inject(method = "getUseDuration", at = @At("HEAD"), cancellable = true)
    private void duration(ItemStack stack, CallbackInfoReturnable<Integer> ci) {
        if (CataclysmAbilities.usesNative(stack)) {
            ci.setReturnValue(CataclysmAbilities.nativeItem(stack).m_8105_(stack));
        }
    }

    /** Releasing the use is handled by the native item alone. */
    @Inject(method = "releaseUsing", at = @At("HEAD"), cancellable = true)
    private void release(ItemStack stack, Level level, LivingEntity entity, int remaining, CallbackInfo ci) {
        // Cancelled so Tetra's own releaseUsing does not also run.
        if (CataclysmAbilities.nativeRelease(stack, level, entity, remaining)) ci.cancel();
    }
}
