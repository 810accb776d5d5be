/*
 * Swaps the default preview stack of the two holosphere entries keyed "tetraex_boomerang" and
 * "tetraex_pickarang" for one built by RangStacks.create with the matching kind and "oak". Any
 * other key keeps the original result.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HolosphereEntryData;

import selvavo.tetraextras.RangStacks;

@Mixin(value = HolosphereEntryData.class, remap = false)
public class HoloRangEntryMixin {
    @Shadow public String key;

    @Inject(method = "getDefaultStack", at = @At("RETURN"), cancellable = true)
    private void tetraex$throwingToolPreview(CallbackInfoReturnable<ItemStack> cir) {
        String kind;
        if ("tetraex_boomerang".equals(key)) kind = "boomerang";
        else if ("tetraex_pickarang".equals(key)) kind = "pickarang";
        else return;

        // Runs at RETURN, so for these two keys the original stack is computed and then replaced.
        cir.setReturnValue(RangStacks.create(kind, "oak"));
    }
}
