package selvavo.tetraextras.mixin;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.client.model.ColorQuadTransformer;

import selvavo.tetraextras.AwakenedColor;

/**
 * Quads tinted with the awakened marker colour are coloured plain white and
 * repointed at a sentinel tint index, which the item colour hook animates.
 */
@Mixin(value = ColorQuadTransformer.class, remap = false)
public class AwakenedQuadMixin {

    @Unique
    private boolean tetraex$animated;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void mark(int color, CallbackInfo ci) {
        // Decided once per transformer; alpha is ignored when matching the awakened marker colour.
        tetraex$animated = (color & 0xffffff) == AwakenedColor.MATERIAL_MARKER;
    }

    @Inject(method = "processInPlace", at = @At("HEAD"), cancellable = true)
    private void tint(BakedQuad quad, CallbackInfo ci) {
        if (!tetraex$animated) {
            return;
        }

        // The white transformer does not carry the marker, so this hook lets it run normally.
        new ColorQuadTransformer(0xffffff).processInPlace(quad);
        ((AwakenedQuadAccessor) quad).tetraex$setTintIndex(AwakenedColor.TINT_INDEX);
        // Cancelled so the marker colour is never applied to the quad.
        ci.cancel();
    }
}
