// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

public class Ancient_Spear extends Item {
    public Ancient_Spear(Properties properties) { super(properties); }

    // a charged left click with the spear itself launches the tornado
    public boolean onLeftClick(ItemStack stack, LivingEntity entity) {
        if (!stack.m_150930_(this) || entity instanceof Player player && player.m_36403_(0.5F) <= 0.9F) return false;
        launchTornado(stack, entity);
        return true;
    }

    // the stand-in's tornado: hits everything within reach ahead for 8
    public void launchTornado(ItemStack stack, LivingEntity entity) {
        for (LivingEntity e : ModItems.near(entity, ModItems.ahead(entity, 3), 1.5)) ModItems.strike(entity, e, 8);
        stack.m_41622_(1, entity, p -> {});
    }
}
