/*
 * Lets Cataclysm's cursed bow find ammo when its behaviour is carried by a modular stack, by
 * handing Player.getProjectile a plain stack of the bow's native item.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import selvavo.tetraextras.CataclysmAbilities;

@Pseudo
@Mixin(targets = "com.github.L_Ender.cataclysm.items.Cursed_bow")
public class CataclysmAmmoMixin {

    /**
     * The bow looks up its ammo through Player.getProjectile; for a modular stack
     * the lookup is given a copy of the stack as its native item instead.
     */
    @Redirect(
            method = {"use", "m_7203_", "releaseUsing", "m_5551_"},
            remap = false,
            at = @At(
                    value = "INVOKE",
                    remap = true,
                    target = "Lnet/minecraft/world/entity/player/Player;getProjectile(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/world/item/ItemStack;"
            )
    )
    private ItemStack ammo(Player player, ItemStack bow) {
        Item nativeItem = CataclysmAbilities.nativeItem(bow);
        // Stacks whose native item is their own item keep the unchanged lookup.
        if (nativeItem == bow.m_41720_()) {
            return player.m_6298_(bow);
        }

        // The view is a fresh stack of the native item; the bow's NBT, if it has any, is put on it
        // so tag-dependent ammo checks see the same data.
        ItemStack view = new ItemStack(nativeItem);
        if (bow.m_41782_()) {
            view.m_41751_(bow.m_41783_().m_6426_());
        }
        return player.m_6298_(view);
    }
}
