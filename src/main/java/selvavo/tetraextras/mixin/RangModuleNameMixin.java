/*
 * Gives every module variant whose key starts with "rang_binding/" one shared translated name,
 * "tetraex.rang.slot.binding", in place of the name getVariantName would compute.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.client.resources.language.I18n;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.module.ItemModule;

@Mixin(value = ItemModule.class, remap = false)
public class RangModuleNameMixin {
    @Inject(method = "getVariantName", at = @At("HEAD"), cancellable = true)
    private static void bindingName(String key, CallbackInfoReturnable<String> ci) {
        // Other keys fall through to the original method.
        if (key.startsWith("rang_binding/")) ci.setReturnValue(I18n.m_118938_("tetraex.rang.slot.binding"));
    }
}
