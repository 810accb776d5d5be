/*
 * On the client, rewrites the display name of modular items. MaterialNames receives the computed
 * name, the item's displayed name prefixes and the prefix of each installed module.
 */
package selvavo.tetraextras.mixin;

import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.ModularItem;

import selvavo.tetraextras.MaterialNames;

@Mixin(ModularItem.class)
public class MaterialNameMixin {
    @Inject(method = "getName", at = @At("RETURN"), cancellable = true)
    private void tetraex$uniqueMaterialNames(ItemStack stack, CallbackInfoReturnable<Component> ci) {
        // Off the client, the original name is kept.
        if (!FMLEnvironment.dist.isClient()) return;

        String original = ci.getReturnValue().getString();
        String displayedPrefixes = ((IModularItem) this).getDisplayNamePrefixes(stack);
        // Null modules are dropped before getItemPrefix is called on each one.
        List<String> prefixes = ((IModularItem) this).getAllModules(stack).stream().filter(Objects::nonNull).map(module -> module.getItemPrefix(stack)).toList();
        String name = MaterialNames.forDisplay(original, displayedPrefixes, prefixes);
        // The result then goes through MaterialNames.unique with "Hammer" as the only extra word
        // passed.
        name = MaterialNames.unique(name, List.of("Hammer"));
        // A new component is built only when the text differs, so unchanged names return the
        // original component.
        if (!name.equals(original)) ci.setReturnValue(Component.m_237113_(name).m_130948_(ci.getReturnValue().m_7383_()));
    }
}
