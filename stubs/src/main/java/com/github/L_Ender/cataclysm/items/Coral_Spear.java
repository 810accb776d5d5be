// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

// released after half a second, the wielder lunges and stabs what is ahead
public class Coral_Spear extends Item {
    public Coral_Spear(Properties properties) { super(properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41720_() == this ? ModItems.start(player, hand) : InteractionResultHolder.m_19100_(stack);
    }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPEAR; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remaining) {
        if (level.f_46443_ || m_8105_(stack) - remaining < 10) return;
        user.m_20256_(user.m_20154_().m_82490_(1.5));
        for (LivingEntity e : ModItems.near(user, ModItems.ahead(user, 2), 1.5)) ModItems.strike(user, e, 7);
        stack.m_41622_(1, user, e -> {});
    }
}
