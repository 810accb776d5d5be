// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

public class Ancient_Spear extends Item {
    public Ancient_Spear(Properties properties) { super(properties); }

    // the left-click thrust: hits everything within reach ahead for 8, then rests 20 ticks
    public void onLeftClick(ItemStack stack, Player player) {
        if (player.m_36335_().m_41519_(this)) return;
        for (LivingEntity e : ModItems.near(player, ModItems.ahead(player, 3), 1.5)) ModItems.strike(player, e, 8);
        stack.m_41622_(1, player, p -> {});
        player.m_36335_().m_41524_(this, 20);
    }
}
