/*
 * Routes selected behaviours of Tetra's handheld modular items to their native Cataclysm item.
 * Checks gated on usesNative either replace or widen Tetra's answer, while block use and hit
 * effects are chosen by the relic id string. Every hook except the hit one runs at method head, so
 * setting a return value skips Tetra's own code.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.ItemModularHandheld;

import selvavo.tetraextras.CataclysmAbilities;

@Mixin(ItemModularHandheld.class)
public class CataclysmToolMixin {

    /**
     * Blocking while the entity is using this stack and the native item's use
     * animation is BLOCK.
     */
    @Inject(method = "isBlocking", at = @At("HEAD"), cancellable = true, remap = false)
    private void blocking(ItemStack stack, LivingEntity entity, CallbackInfoReturnable<Boolean> ci) {
        if (CataclysmAbilities.usesNative(stack)) {
            // Blocking needs all three: a native use animation of BLOCK, an entity that is
            // mid-use, and a use item that is this very stack by reference; otherwise the answer
            // is false, never Tetra's own result.
            ci.setReturnValue(CataclysmAbilities.nativeItem(stack).m_6164_(stack) == UseAnim.BLOCK
                    && entity != null && entity.m_6117_() && entity.m_21211_() == stack);
        }
    }

    /** Adds the tool actions the native item can perform. */
    @Inject(method = "canPerformAction", at = @At("HEAD"), cancellable = true, remap = false)
    private void actions(ItemStack stack, ToolAction action, CallbackInfoReturnable<Boolean> ci) {
        // Only widens: a native true returns true, and anything else lets Tetra's own check
        // decide.
        if (CataclysmAbilities.usesNative(stack) && CataclysmAbilities.nativeItem(stack).canPerformAction(stack, action)) {
            ci.setReturnValue(true);
        }
    }

    /**
     * The forges use the native item on blocks, failing while it is on cooldown.
     */
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void blockUse(UseOnContext context, CallbackInfoReturnable<InteractionResult> ci) {
        String id = CataclysmAbilities.relic(context.m_43722_());
        // For other relics Tetra's useOn runs as usual.
        if (id.equals("infernal_forge") || id.equals("void_forge")) {
            Item item = CataclysmAbilities.nativeItem(context.m_43722_());

            // A player with the native item on cooldown gets FAIL; with no player the cooldown is
            // not checked and the native useOn runs with the modular stack's context.
            ci.setReturnValue(context.m_43723_() != null && context.m_43723_().m_36335_().m_41519_(item)
                    ? InteractionResult.FAIL
                    : item.m_6225_(context));
        }
    }

    /**
     * The forges, Brontes and the tidal claws also run the native item's hit
     * effects.
     */
    @Inject(method = "hurtEnemy", at = @At("RETURN"))
    private void hit(ItemStack stack, LivingEntity target, LivingEntity attacker, CallbackInfoReturnable<Boolean> ci) {
        String id = CataclysmAbilities.relic(stack);
        if (id.equals("infernal_forge") || id.equals("void_forge") || id.equals("brontes") || id.equals("tidal_claws")) {
            // Runs at return, after Tetra's own hit handling, and leaves its result unchanged.
            CataclysmAbilities.nativeItem(stack).m_7579_(stack, target, attacker);
        }
    }

    /** Finishing the use is handled by the native item. */
    @Inject(method = "finishUsingItem", at = @At("HEAD"), cancellable = true)
    private void finish(ItemStack stack, Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> ci) {
        if (CataclysmAbilities.usesNative(stack)) {
            // The native item's returned stack replaces Tetra's result entirely.
            ci.setReturnValue(CataclysmAbilities.nativeItem(stack).m_5922_(stack, level, entity));
        }
    }

    /** Disables shields whenever the native item would. */
    @Inject(method = "canDisableShield", at = @At("HEAD"), cancellable = true, remap = false)
    private void disable(ItemStack stack, ItemStack shield, LivingEntity target, LivingEntity attacker, CallbackInfoReturnable<Boolean> ci) {
        if (CataclysmAbilities.usesNative(stack)
                && CataclysmAbilities.nativeItem(stack).canDisableShield(stack, shield, target, attacker)) {
            // Like canPerformAction, this only ever turns the answer to true.
            ci.setReturnValue(true);
        }
    }
}
