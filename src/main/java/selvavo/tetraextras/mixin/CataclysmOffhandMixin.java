/*
 * Makes several Cataclysm weapons accept a modular stack in use() by answering every getItem call
 * there with the stack's native Cataclysm item instead of the Tetra item.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import selvavo.tetraextras.CataclysmAbilities;

@Pseudo
@Mixin(targets = {
    "com.github.L_Ender.cataclysm.items.Coral_Bardiche",
    "com.github.L_Ender.cataclysm.items.Coral_Spear",
    "com.github.L_Ender.cataclysm.items.Gauntlet_of_Bulwark",
    "com.github.L_Ender.cataclysm.items.Gauntlet_of_Guard",
    "com.github.L_Ender.cataclysm.items.Gauntlet_of_Maelstrom",
    "com.github.L_Ender.cataclysm.items.Meat_Shredder",
    "com.github.L_Ender.cataclysm.items.Soul_Render",
    "com.github.L_Ender.cataclysm.items.The_Incinerator"
})
public class CataclysmOffhandMixin {

    /**
     * Item checks inside use() see the native Cataclysm item of a modular stack.
     */
    @Redirect(method = {"use", "m_7203_"}, remap = false, at = @At(value = "INVOKE", remap = true, target = "Lnet/minecraft/world/item/ItemStack;getItem()Lnet/minecraft/world/item/Item;"))
    private Item recognize(ItemStack stack) {
        // The redirect covers every getItem call inside use, on any stack; where nativeItem
        // returns the stack's own item, that call behaves as before.
        return CataclysmAbilities.nativeItem(stack);
    }

}
