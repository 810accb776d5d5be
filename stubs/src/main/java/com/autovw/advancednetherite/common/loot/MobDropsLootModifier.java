// Stand-in for Advanced Netherite.
package com.autovw.advancednetherite.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.*;
import net.minecraftforge.registries.ForgeRegistries;

// The swords' mob bonus: a mob killed by a player holding one of its swords may drop one more of its bonus item.
public class MobDropsLootModifier extends LootModifier {
    public static final Codec<MobDropsLootModifier> CODEC = RecordCodecBuilder.create(i -> codecStart(i).apply(i, MobDropsLootModifier::new));
    public static float chance = 1; // the additional mob drop chance, a plain setting
    // mob, bonus item, sword metals
    private static final String[][] MOBS = {{"phantom", "phantom_membrane", "iron"}, {"zombified_piglin", "gold_nugget", "gold", "diamond"},
            {"piglin", "gold_ingot", "gold", "diamond"}, {"enderman", "ender_pearl", "emerald", "diamond"}};

    public MobDropsLootModifier(LootItemCondition[] conditions) { super(conditions); }

    @Override protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        Entity killer = context.m_78953_(LootContextParams.f_81458_), victim = context.m_78953_(LootContextParams.f_81455_);
        if (!(killer instanceof Player player) || victim == null) return loot;
        ItemStack useItem = player.m_21205_();
        for (String[] mob : MOBS) {
            if (!ForgeRegistries.ENTITY_TYPES.getKey(victim.m_6095_()).m_135815_().equals(mob[0])) continue;
            for (int i = 2; i < mob.length; i++)
                if (useItem.m_150930_(OreDropsLootModifier.item("advancednetherite:netherite_" + mob[i] + "_sword")) && context.m_78952_().f_46441_.m_188501_() < chance)
                    loot.add(new ItemStack(OreDropsLootModifier.item(mob[1])));
        }
        return loot;
    }

    @Override public Codec<? extends IGlobalLootModifier> codec() { return CODEC; }
}
