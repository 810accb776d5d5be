// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

// Enchantments live in the stack tag as "Enchantments": [{id, lvl}]
public class EnchantmentHelper {
    /**
     * Compares raw id strings; the game parses ids, so unprefixed "sharpness" matches there too.
     */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        for (Tag t : stack.m_41785_())
            if (((CompoundTag) t).m_128461_("id").equals(enchantment.id)) return ((CompoundTag) t).m_128451_("lvl");
        return 0;
    }
    public static float m_44833_(ItemStack stack, MobType type) {
        float bonus = 0;
        for (Tag t : stack.m_41785_()) {
            Enchantment e = Enchantments.BY_ID.get(((CompoundTag) t).m_128461_("id"));
            if (e != null) bonus += e.m_7335_(((CompoundTag) t).m_128451_("lvl"), type);
        }
        return bonus;
    }
}
