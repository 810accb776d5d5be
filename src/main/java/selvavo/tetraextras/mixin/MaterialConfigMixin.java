/*
 * Lets MaterialConfig veto data entries before DataStore loads them.
 */
package selvavo.tetraextras.mixin;

import com.google.gson.JsonElement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.mutil.data.DataStore;

import selvavo.tetraextras.MaterialConfig;

@Mixin(value = DataStore.class, remap = false)
public class MaterialConfigMixin {
    @Inject(method = "shouldLoad", at = @At("HEAD"), cancellable = true)
    private void filterMaterials(JsonElement element, CallbackInfoReturnable<Boolean> ci) {
        // A false from MaterialConfig.filter forces shouldLoad to return false; a true leaves the
        // original check to decide, so this can only reject entries and never admits any.
        if (!MaterialConfig.filter(element)) ci.setReturnValue(false);
    }
}
