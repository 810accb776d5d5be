// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

// released after half a second, it sweeps around the wielder and slows what it hits; it breaks shields
public class Coral_Bardiche extends Item {
    public Coral_Bardiche(Properties properties) { super(properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41720_() == this ? ModItems.start(player, hand) : InteractionResultHolder.m_19100_(stack);
    }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPEAR; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remaining) {
        if (level.f_46443_ || m_8105_(stack) - remaining < 10) return;
        for (LivingEntity e : ModItems.near(user, user.m_20182_(), 3)) {
            ModItems.strike(user, e, 8);
            e.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 1), user);
        }
        stack.m_41622_(1, user, e -> {});
    }
    @Override public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) { return true; }
}
