/*
 * Adds material and compatibility behavior to handheld modular tools. After a block is mined, and
 * at the start of use, useOn and canPerformAction, it hands off to EtheriumAbilities when the
 * "enigmaticlegacy" compatibility switch is on. After mining, it also hands off to
 * MaterialAbilities for ender shifting. Stacks for which CataclysmAbilities.usesNative is true
 * skip the Etherium handling in use and useOn, so the original behavior runs for them.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.ItemModularHandheld;

import selvavo.tetraextras.CataclysmAbilities;
import selvavo.tetraextras.CompatibilityConfig;
import selvavo.tetraextras.EtheriumAbilities;
import selvavo.tetraextras.MaterialAbilities;

@Mixin(ItemModularHandheld.class)
public class ModularToolMixin {
    @Inject(method = "mineBlock", at = @At("RETURN"))
    private void tetraex$afterBlockBreak(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner, CallbackInfoReturnable<Boolean> callback) {
        // The abilities trigger only for a break the original call reported as successful, whose
        // block state passes the check, and whose miner is a server-side player.
        if (callback.getReturnValue() && !state.m_60795_() && miner instanceof ServerPlayer player) {
            if (CompatibilityConfig.enabled("enigmaticlegacy")) EtheriumAbilities.mine(player, stack, state, pos);
            // Ender shifting does not depend on the compatibility switch and is tried on every
            // qualifying break.
            MaterialAbilities.tryEnderShift(player, stack);
        }
    }

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void tetraex$use(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> callback) {
        // For such stacks the method returns without touching the callback, so the original use
        // runs.
        if (CataclysmAbilities.usesNative(player.m_21120_(hand))) return;

        if (CompatibilityConfig.enabled("enigmaticlegacy")) {
            InteractionResult result = EtheriumAbilities.use(player, hand);
            // PASS means EtheriumAbilities did nothing, and the original use continues; any other
            // result is returned at once, paired with the stack in the used hand.
            if (result != InteractionResult.PASS) callback.setReturnValue(new InteractionResultHolder<>(result, player.m_21120_(hand)));
        }
    }

    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void tetraex$useOn(UseOnContext context, CallbackInfoReturnable<InteractionResult> callback) {
        if (CataclysmAbilities.usesNative(context.m_43722_())) return;

        if (CompatibilityConfig.enabled("enigmaticlegacy")) {
            InteractionResult result = EtheriumAbilities.useOn(context);
            // Same rule as in use: only a non-PASS result cancels the original useOn.
            if (result != InteractionResult.PASS) callback.setReturnValue(result);
        }
    }

    @Inject(method = "canPerformAction", at = @At("HEAD"), cancellable = true, remap = false)
    private void tetraex$hoeAction(ItemStack stack, ToolAction action, CallbackInfoReturnable<Boolean> callback) {
        // Only hoe tilling is forced to true, and only for stacks whose Etherium kind is SCYTHE.
        // Every other action or stack falls through to the original check, which is never forced
        // to false here.
        if (action == ToolActions.HOE_TILL && CompatibilityConfig.enabled("enigmaticlegacy") && EtheriumAbilities.kind(stack) == EtheriumAbilities.Kind.SCYTHE) callback.setReturnValue(true);
    }
}
