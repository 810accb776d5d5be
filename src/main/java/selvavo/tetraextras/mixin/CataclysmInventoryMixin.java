/*
 * Extends every item's inventory tick so that modular Tetra items standing in for a Cataclysm item
 * also run that item's tick with the same arguments.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.items.modular.IModularItem;

import selvavo.tetraextras.CataclysmAbilities;

@Mixin(Item.class)
public class CataclysmInventoryMixin {

    /**
     * Modular items using a native Cataclysm item also run that item's
     * inventoryTick.
     */
    @Inject(method = "inventoryTick", at = @At("TAIL"))
    private void nativeTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected, CallbackInfo ci) {
        // Requiring this to be the stack's own item stops a rerun: if the native item's tick
        // reaches this hook, this is the native item while the stack still holds the modular one.
        if ((Object) this == stack.m_41720_()
                && stack.m_41720_() instanceof IModularItem
                && CataclysmAbilities.usesNative(stack)) {
            CataclysmAbilities.nativeItem(stack).m_6883_(stack, level, entity, slot, selected);
        }
    }

}
