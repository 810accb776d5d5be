/*
 * Records workbench changes in ForgingHistory by wrapping three workbench operations. Each HEAD
 * hook copies the target stack into a field. Each matching RETURN hook passes that copy, the
 * current stack and the player to ForgingHistory.recordChange, so a snapshot must come before its
 * finish on the same tile.
 */
package selvavo.tetraextras.mixin;

import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;

import selvavo.tetraextras.ForgingHistory;

/**
 * Brackets the workbench's craft, tweak and action paths: the target item is
 * snapshotted before and compared after, and on the server a recorded change
 * marks the tile dirty and sends a block update.
 */
@Mixin(value = WorkbenchTile.class, remap = false)
public class ForgingHistoryMixin {

    /**
     * Holds the pre-operation copy between a HEAD hook and its RETURN hook; EMPTY when idle.
     */
    @Unique
    private ItemStack tetraex$before = ItemStack.f_41583_;

    @Unique
    private void snapshot() {
        // A copy, so in-place edits by the operation cannot alter the before state being compared.
        tetraex$before = ((WorkbenchTile) (Object) this).getTargetItemStack().m_41777_();
    }

    @Unique
    private void finish(Player player) {
        WorkbenchTile tile = (WorkbenchTile) (Object) this;

        // On the client side or with no level, nothing is recorded and the snapshot is left for
        // the next operation to overwrite.
        if (tile.m_58904_() == null || tile.m_58904_().f_46443_) {
            return;
        }

        if (ForgingHistory.recordChange(tetraex$before, tile.getTargetItemStack(), player)) {
            tile.m_6596_();
            // Flag 3 both updates neighbours and sends the change to clients; the same state is
            // passed as old and new.
            tile.m_58904_().m_7260_(tile.m_58899_(), tile.m_58900_(), tile.m_58900_(), 3);
        }
        // Cleared so the stack copy is not kept alive between operations.
        tetraex$before = ItemStack.f_41583_;
    }

    @Inject(method = "craft", at = @At("HEAD"))
    private void beforeCraft(Player player, CallbackInfo ci) {
        snapshot();
    }

    @Inject(method = "craft", at = @At("RETURN"))
    private void afterCraft(Player player, CallbackInfo ci) {
        finish(player);
    }

    @Inject(method = "tweak", at = @At("HEAD"))
    private void beforeTweak(Player player, String tweakKey, Map<String, Integer> patchouliTweaks, CallbackInfo ci) {
        snapshot();
    }

    @Inject(method = "tweak", at = @At("RETURN"))
    private void afterTweak(Player player, String tweakKey, Map<String, Integer> patchouliTweaks, CallbackInfo ci) {
        finish(player);
    }

    @Inject(method = "performAction(Lnet/minecraft/world/entity/player/Player;Ljava/lang/String;)V", at = @At("HEAD"))
    private void beforeAction(Player player, String actionKey, CallbackInfo ci) {
        snapshot();
    }

    @Inject(method = "performAction(Lnet/minecraft/world/entity/player/Player;Ljava/lang/String;)V", at = @At("RETURN"))
    private void afterAction(Player player, String actionKey, CallbackInfo ci) {
        finish(player);
    }
}
