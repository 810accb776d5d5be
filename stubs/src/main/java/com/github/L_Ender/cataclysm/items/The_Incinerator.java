// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

// released after a second of charging, it sets everything within 4 blocks ablaze
public class The_Incinerator extends SwordItem {
    public The_Incinerator(Tier tier, int damage, float speed, Properties properties) { super(tier, damage, speed, properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41720_() == this ? ModItems.start(player, hand) : InteractionResultHolder.m_19100_(stack);
    }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPEAR; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remaining) {
        if (level.f_46443_ || m_8105_(stack) - remaining < 20) return;
        for (LivingEntity e : ModItems.near(user, user.m_20182_(), 4)) {
            e.m_20254_(8);
            ModItems.strike(user, e, 6);
        }
        if (user instanceof Player player) player.m_36335_().m_41524_(this, 100);
    }
}
