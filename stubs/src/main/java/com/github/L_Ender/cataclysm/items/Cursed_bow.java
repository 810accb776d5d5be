// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

// a bow: drawn only with ammo (or in creative), released it shoots an arrow as strong as the draw
public class Cursed_bow extends ProjectileWeaponItem {
    public Cursed_bow(Properties properties) { super(properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return player.m_6298_(stack).m_41619_() && !player.m_7500_() ? InteractionResultHolder.m_19100_(stack) : ModItems.start(player, hand);
    }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remaining) {
        if (!(user instanceof Player player)) return;
        ItemStack ammo = player.m_6298_(stack);
        if (ammo.m_41619_() && !player.m_7500_()) return;
        float draw = (m_8105_(stack) - remaining) / 20F;
        float power = Math.min(1, (draw * draw + draw * 2) / 3);
        if (power < 0.1F || level.f_46443_) return;
        Arrow arrow = new Arrow(level, player);
        arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, power * 3, 1);
        level.m_7967_(arrow);
        stack.m_41622_(1, player, p -> {});
        if (!player.m_7500_()) ammo.m_41774_(1);
    }
}
