// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// A small set of vanilla items (block items are registered by Blocks).
public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    public static final Item f_42392_ = reg("diamond_hoe", new HoeItem(Tiers.DIAMOND, -3, 0, new Item.Properties()));
    static {
        for (String name : "stick string iron_ingot gold_ingot diamond emerald netherite_ingot raw_iron raw_gold coal flint leather arrow wheat_seeds phantom_membrane".split(" "))
            reg(name, new Item(name.equals("netherite_ingot") ? new Item.Properties().m_41486_() : new Item.Properties()));
    }

    private static Item reg(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
