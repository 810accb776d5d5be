// Stand-in for Majrusz's Progressive Difficulty.
package com.majruszsdifficulty.itemsets;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;

// An armour set whose bonuses trigger by the number of pieces worn. Loading this class registers the enderium ingot and
// armour under "majruszsdifficulty:" and the bonuses' effect: each triggered bonus of the attacker multiplies the damage it
// deals by 1.1 (the loader loads it as the entrypoint named in host-mods.toml).
public class ItemSet {
    public static final ItemSet ENDERIUM = new ItemSet("enderium");

    private final List<Item> items = new ArrayList<>();
    private final List<ItemSetBonus> bonuses = new ArrayList<>();

    static {
        reg("enderium_ingot", new Item(new Item.Properties()));
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingHurtEvent.class, event -> {
            if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;
            for (ItemSetBonus bonus : ENDERIUM.bonuses) if (ENDERIUM.canTrigger(bonus, attacker)) event.setAmount(event.getAmount() * 1.1F);
        });
    }

    public ItemSet(String name) {
        for (String piece : new String[] {"helmet", "chestplate", "leggings", "boots"}) items.add(reg(name + "_" + piece, new Item(new Item.Properties().m_41487_(1))));
        for (int i = 1; i <= 4; i++) bonuses.add(new ItemSetBonus("majruszsdifficulty.sets." + name + ".bonus_" + i, i));
    }

    private static Item reg(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("majruszsdifficulty", name), item);
        return item;
    }

    public boolean canTrigger(ItemSetBonus bonus, LivingEntity entity) {
        int worn = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) if (slot != EquipmentSlot.MAINHAND && slot != EquipmentSlot.OFFHAND && items.contains(entity.m_6844_(slot).m_41720_())) worn++;
        return bonus.isMet(worn);
    }
}
