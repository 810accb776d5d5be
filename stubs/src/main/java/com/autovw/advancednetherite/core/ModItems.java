// Stand-in for Advanced Netherite: registers the mod's ingots, tools and ore and mob drop modifiers under "advancednetherite:" (the loader loads it as the entrypoint named in host-mods.toml).
package com.autovw.advancednetherite.core;

import com.autovw.advancednetherite.common.loot.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModItems {
    static {
        for (String metal : new String[] {"iron", "gold", "emerald", "diamond"}) {
            String name = "netherite_" + metal;
            reg(name + "_ingot", new Item(new Item.Properties()));
            reg(name + "_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties().m_41486_()));
            reg(name + "_pickaxe", new DiggerItem(1, -2.8F, Tiers.NETHERITE, BlockTags.f_144282_, new Item.Properties().m_41486_()));
            reg(name + "_hoe", new HoeItem(Tiers.NETHERITE, -4, 0, new Item.Properties().m_41486_()));
        }
        ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.register(new ResourceLocation("advancednetherite", "ore_drops"), OreDropsLootModifier.CODEC);
        ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.register(new ResourceLocation("advancednetherite", "mob_drops"), MobDropsLootModifier.CODEC);
    }

    private static void reg(String name, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation("advancednetherite", name), item); }
}
