package selvavo.tetraextras.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import selvavo.tetraextras.AwakenedColor;

/**
 * Quads pointed at the marker tint index get an animated colour that follows
 * world time, or the wall clock when no world is loaded.
 */
@Mixin(ItemColors.class)
public class AwakenedItemColorMixin {

    @Inject(method = "getColor", at = @At("HEAD"), cancellable = true)
    private void animate(ItemStack stack, int index, CallbackInfoReturnable<Integer> ci) {
        // Only the sentinel index set by AwakenedQuadMixin is animated; every other index keeps
        // its normal colour.
        if (index != AwakenedColor.TINT_INDEX) {
            return;
        }

        // world time when there is one, wall clock otherwise
        Minecraft mc = Minecraft.m_91087_();
        // nanoTime / 50,000,000 turns nanoseconds into 50 ms ticks, 20 per second; the partial
        // tick smooths world time between ticks.
        double ticks = mc.f_91073_ == null ? System.nanoTime() / 50_000_000.0 : mc.f_91073_.m_46467_() + mc.m_91296_();
        ci.setReturnValue(AwakenedColor.atTicks(ticks));
    }
}
