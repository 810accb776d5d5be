// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
    /**
     * Damage and speed are ignored; the game's sword makes attack modifiers of them.
     */
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) { super(properties.m_41499_(tier.m_6609_())); }
    @Override public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { stack.m_41622_(1, attacker, e -> {}); return true; }
}
