/*
 * Takes over use for handheld modular items that RangTools recognizes as a throwing tool.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.ItemModularHandheld;

import selvavo.tetraextras.RangTools;

@Mixin(ItemModularHandheld.class)
public class RangUseMixin {
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void throwRang(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> ci) {
        // A non-empty kind from RangTools.kind for the stack in the used hand means the original
        // use is skipped and RangTools.use supplies the whole result; an empty kind leaves the
        // original to run.
        if (!RangTools.kind(player.m_21120_(hand)).isEmpty()) ci.setReturnValue(RangTools.use(level, player, hand));
    }
}
