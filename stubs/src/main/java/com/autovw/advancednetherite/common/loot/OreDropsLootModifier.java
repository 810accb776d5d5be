// Stand-in for Advanced Netherite.
package com.autovw.advancednetherite.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.*;
import net.minecraftforge.registries.ForgeRegistries;

// The pickaxes' ore bonus: an ore (or its deepslate form) broken with the pickaxe of its metal may drop one more of
// the metal's bonus item.
public class OreDropsLootModifier extends LootModifier {
    public static final Codec<OreDropsLootModifier> CODEC = RecordCodecBuilder.create(i -> codecStart(i).apply(i, OreDropsLootModifier::new));
    public static float chance = 1; // the additional ore drop chance, a plain setting
    // ore, pickaxe metal, bonus item
    private static final String[][] ORES = {{"iron_ore", "iron", "raw_iron"}, {"gold_ore", "gold", "raw_gold"}, {"nether_gold_ore", "gold", "gold_nugget"},
            {"emerald_ore", "emerald", "emerald"}, {"diamond_ore", "diamond", "diamond"}};

    public OreDropsLootModifier(LootItemCondition[] conditions) { super(conditions); }

    @Override protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        BlockState state = context.m_78953_(LootContextParams.f_81461_);
        if (tool == null || state == null) return loot;
        Item toolItem = tool.m_41720_();
        String block = ForgeRegistries.BLOCKS.getKey(state.m_60734_()).m_135815_().replace("deepslate_", "");
        for (String[] ore : ORES)
            if (block.equals(ore[0]) && toolItem == item("advancednetherite:netherite_" + ore[1] + "_pickaxe") && context.m_78952_().f_46441_.m_188501_() < chance)
                loot.add(new ItemStack(item(ore[2])));
        return loot;
    }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    @Override public Codec<? extends IGlobalLootModifier> codec() { return CODEC; }
}
