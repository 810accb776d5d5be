// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

// held in use, it shreds what stands ahead every 4 ticks
public class Meat_Shredder extends SwordItem {
    public Meat_Shredder(Tier tier, int damage, float speed, Properties properties) { super(tier, damage, speed, properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41720_() == this ? ModItems.start(player, hand) : InteractionResultHolder.m_19100_(stack);
    }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remaining) {
        if (level.f_46443_ || remaining % 4 != 0) return;
        for (LivingEntity e : ModItems.near(user, ModItems.ahead(user, 2), 1.5)) ModItems.strike(user, e, 3);
    }
}
