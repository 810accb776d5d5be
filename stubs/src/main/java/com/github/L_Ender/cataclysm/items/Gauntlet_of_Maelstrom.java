// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

// held in use, every 5 ticks it hurts living things within 4 blocks for 2 and throws them back
public class Gauntlet_of_Maelstrom extends Item {
    public Gauntlet_of_Maelstrom(Properties properties) { super(properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41720_() == this ? ModItems.start(player, hand) : InteractionResultHolder.m_19100_(stack);
    }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remaining) {
        if (level.f_46443_ || remaining % 5 != 0) return;
        for (LivingEntity e : ModItems.near(user, user.m_20182_(), 4)) {
            ModItems.strike(user, e, 2);
            e.m_147240_(0.8, user.m_20185_() - e.m_20185_(), user.m_20189_() - e.m_20189_());
        }
    }
}
