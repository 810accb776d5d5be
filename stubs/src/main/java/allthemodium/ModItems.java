// Stand-in for Allthemodium: registers its ingots and its sword, which takes no damage, under "allthemodium:" (the
// loader loads it as the entrypoint named in host-mods.toml).
package allthemodium;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModItems {
    static {
        for (String metal : "allthemodium vibranium unobtainium vibranium_allthemodium_alloy unobtainium_allthemodium_alloy unobtainium_vibranium_alloy".split(" "))
            reg(metal + "_ingot", new Item(new Item.Properties()));
        reg("allthemodium_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties()) {
            @Override public boolean isDamageable(ItemStack stack) { return false; }
        });
    }

    private static void reg(String name, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation("allthemodium", name), item); }
}
