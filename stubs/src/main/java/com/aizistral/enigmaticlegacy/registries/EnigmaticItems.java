// Stand-in for Enigmatic Legacy: registers the etherium ingot and tools under "enigmaticlegacy:" (the loader loads it as the entrypoint named in host-mods.toml).
package com.aizistral.enigmaticlegacy.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnigmaticItems {
    static {
        reg("etherium_ingot", new Item(new Item.Properties().m_41486_()));
        reg("etherium_sword", new SwordItem(Tiers.NETHERITE, 6, -2.6F, new Item.Properties().m_41503_(3000).m_41486_()));
        reg("etherium_pickaxe", new DiggerItem(1, -2.8F, Tiers.NETHERITE, BlockTags.f_144282_, new Item.Properties().m_41503_(3000).m_41486_()));
    }

    private static void reg(String name, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation("enigmaticlegacy", name), item); }
}
