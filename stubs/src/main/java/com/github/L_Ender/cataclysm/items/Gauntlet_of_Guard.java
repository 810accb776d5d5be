// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

// held in use, it pulls living things within 6 blocks towards the wielder; resting 40 ticks after release
public class Gauntlet_of_Guard extends Item {
    public Gauntlet_of_Guard(Properties properties) { super(properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41720_() == this ? ModItems.start(player, hand) : InteractionResultHolder.m_19100_(stack);
    }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remaining) {
        if (level.f_46443_) return;
        for (LivingEntity e : ModItems.near(user, user.m_20182_(), 6)) e.m_20256_(user.m_20182_().m_82546_(e.m_20182_()).m_82541_().m_82490_(0.4));
    }
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remaining) {
        if (user instanceof Player player) player.m_36335_().m_41524_(this, 40);
    }
}
