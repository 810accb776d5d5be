// Stand-in for Advanced Netherite.
package com.autovw.advancednetherite.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.*;

// the hoes' harvest bonus: a crop broken with one drops one more of each of its drops
public class CropDropsLootModifier extends LootModifier {
    public static final Codec<CropDropsLootModifier> CODEC = RecordCodecBuilder.create(i -> codecStart(i).apply(i, CropDropsLootModifier::new));

    public CropDropsLootModifier(LootItemCondition[] conditions) { super(conditions); }

    @Override protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        BlockState state = context.m_78953_(LootContextParams.f_81461_);
        if (state != null && state.m_204336_(BlockTags.f_13073_)) for (ItemStack stack : loot) stack.m_41769_(1);
        return loot;
    }

    @Override public Codec<? extends IGlobalLootModifier> codec() { return CODEC; }
}
