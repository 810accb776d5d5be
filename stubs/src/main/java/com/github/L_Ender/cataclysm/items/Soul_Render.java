// Stand-in for L_Ender's Cataclysm.
package com.github.L_Ender.cataclysm.items;

import com.github.L_Ender.cataclysm.init.ModItems;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

// gathers souls (tag "Souls", up to 100) while selected; a full 30-tick use spends them on a strike along 6 blocks
public class Soul_Render extends Item {
    public Soul_Render(Properties properties) { super(properties); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        return stack.m_41720_() == this ? ModItems.start(player, hand) : InteractionResultHolder.m_19100_(stack);
    }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPEAR; }
    @Override public int m_8105_(ItemStack stack) { return 30; }
    @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (selected && !level.f_46443_) stack.m_41784_().m_128405_("Souls", Math.min(100, stack.m_41784_().m_128451_("Souls") + 1));
    }
    @Override public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        if (level.f_46443_) return stack;
        float damage = 6 + stack.m_41784_().m_128451_("Souls") / 10F;
        for (int step = 1; step <= 6; step++) for (LivingEntity e : ModItems.near(user, ModItems.ahead(user, step), 1)) ModItems.strike(user, e, damage);
        stack.m_41784_().m_128405_("Souls", 0);
        if (user instanceof Player player) player.m_36335_().m_41524_(this, 40);
        return stack;
    }
}
