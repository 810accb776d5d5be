package selvavo.tetraextras.mixin;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import selvavo.tetraextras.CataclysmAbilities;

@Pseudo
@Mixin(targets = "com.github.L_Ender.cataclysm.items.Ancient_Spear")
public class CataclysmSpearMixin {

    /** The left click's item check sees the native Cataclysm item of a modular stack, as CataclysmOffhandMixin does for use(). */
    @Redirect(method = "onLeftClick", remap = false, at = @At(value = "INVOKE", remap = true, target = "Lnet/minecraft/world/item/ItemStack;is(Lnet/minecraft/world/item/Item;)Z"))
    private boolean recognize(ItemStack stack, Item item) {
        return CataclysmAbilities.nativeItem(stack) == item;
    }
}
