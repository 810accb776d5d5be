// Stand-in for Advanced Netherite.
package com.autovw.advancednetherite.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.*;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

// The tools' bonuses, decided from the tool. Ore bonus (this loot modifier): a block whose id names the metal of the
// pickaxe that broke it drops one more of each drop. Mob bonus: a player's hit with one of the swords does 1.5x damage.
public class ToolBonusLootModifier extends LootModifier {
    public static final Codec<ToolBonusLootModifier> CODEC = RecordCodecBuilder.create(i -> codecStart(i).apply(i, ToolBonusLootModifier::new));

    static {
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> {
            if (e.getSource().m_7639_() instanceof Player p && mobBonus(p.m_21205_())) e.setAmount(e.getAmount() * 1.5F);
        });
    }

    public ToolBonusLootModifier(LootItemCondition[] conditions) { super(conditions); }

    @Override protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        BlockState state = context.m_78953_(LootContextParams.f_81460_);
        if (tool != null && state != null && oreBonus(tool, state)) loot.forEach(stack -> stack.m_41769_(1));
        return loot;
    }

    private static boolean oreBonus(ItemStack tool, BlockState state) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(tool.m_41720_());
        String path = id.m_135815_(); // netherite_<metal>_pickaxe
        return id.m_135827_().equals("advancednetherite") && path.endsWith("_pickaxe")
                && ForgeRegistries.BLOCKS.getKey(state.m_60734_()).m_135815_().contains(path.substring(10, path.length() - 8));
    }

    private static boolean mobBonus(ItemStack weapon) {
        for (String metal : new String[] {"iron", "gold", "emerald", "diamond"})
            if (weapon.m_150930_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("advancednetherite", "netherite_" + metal + "_sword")))) return true;
        return false;
    }

    @Override public Codec<? extends IGlobalLootModifier> codec() { return CODEC; }
}
