/*
 * Adds a reforge action to the workbench and routes its work to ReforgeAction. The action list
 * gains ReforgeAction.INSTANCE when that action can be performed on the target stack.
 * performAction with the "tetraex_reforge" key, and craft while ReforgeSchematic.INSTANCE is
 * current, are handled by ReforgeAction instead of the original code. Crafting a RepairSchematic
 * also plays an anvil sound through WorkbenchSounds.
 */
package selvavo.tetraextras.mixin;

import java.util.Arrays;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.action.WorkbenchAction;
import se.mickelus.tetra.module.schematic.RepairSchematic;

import selvavo.tetraextras.ReforgeAction;
import selvavo.tetraextras.ReforgeSchematic;
import selvavo.tetraextras.WorkbenchSounds;

@Mixin(value = WorkbenchTile.class, remap = false)
public class ReforgeWorkbenchMixin {
    @Inject(method = "getAvailableActions", at = @At("RETURN"), cancellable = true)
    private void tetraex$actions(Player player, CallbackInfoReturnable<WorkbenchAction[]> ci) {
        WorkbenchTile tile = (WorkbenchTile) (Object) this;
        if (!ReforgeAction.INSTANCE.canPerformOn(player, tile, tile.getTargetItemStack())) return;

        WorkbenchAction[] actions = ci.getReturnValue();
        // The array is grown by one, keeping the original actions in order, with reforge placed
        // last.
        WorkbenchAction[] result = Arrays.copyOf(actions, actions.length + 1);
        result[actions.length] = ReforgeAction.INSTANCE;
        ci.setReturnValue(result);
    }

    @Inject(method = "performAction(Lnet/minecraft/world/entity/player/Player;Ljava/lang/String;)V", at = @At("HEAD"), cancellable = true)
    private void tetraex$reforge(Player player, String key, CallbackInfo ci) {
        WorkbenchTile tile = (WorkbenchTile) (Object) this;
        // Other keys, a missing level, or a level whose f_46443_ flag is set leave the original
        // performAction to run.
        if (!"tetraex_reforge".equals(key) || tile.m_58904_() == null || tile.m_58904_().f_46443_) return;

        ReforgeAction.INSTANCE.perform(player, tile.getTargetItemStack(), tile);
        // Cancelled after ReforgeAction handles the key, so the original does not process it as
        // well.
        ci.cancel();
    }

    @Inject(method = "craft", at = @At("HEAD"), cancellable = true)
    private void tetraex$craftReforge(Player player, CallbackInfo ci) {
        WorkbenchTile tile = (WorkbenchTile) (Object) this;
        // The schematic is compared by identity with the single ReforgeSchematic instance.
        if (tile.getCurrentSchematic() != ReforgeSchematic.INSTANCE || tile.m_58904_() == null || tile.m_58904_().f_46443_) return;

        ReforgeAction.craft(player, tile);
        ci.cancel();
    }

    /**
     * Runs at the point where craft calls clearSchematic, before that call, so getCurrentSchematic
     * is read before it runs.
     */
    @Inject(method = "craft", at = @At(value = "INVOKE", target = "Lse/mickelus/tetra/blocks/workbench/WorkbenchTile;clearSchematic()V"))
    private void tetraex$repairSound(Player player, CallbackInfo ci) {
        WorkbenchTile tile = (WorkbenchTile) (Object) this;
        if (tile.getCurrentSchematic() instanceof RepairSchematic) WorkbenchSounds.anvil(tile);
    }
}
