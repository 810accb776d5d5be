// Stand-in for Tetra.
package se.mickelus.tetra.aspect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class TetraEnchantmentHelper {
    // Carries the enchantments of an item replaced on the workbench over to its modular replacement,
    // keeping those the replacement already has.
    public static void transferReplacementEnchantments(ItemStack original, ItemStack replacement) {
        ListTag from = original.m_41785_();
        if (from.isEmpty()) return;
        ListTag to = replacement.m_41785_().m_6426_();
        for (int i = 0; i < from.size(); i++) {
            CompoundTag enchantment = from.m_128728_(i);
            boolean present = false;
            for (int j = 0; j < to.size(); j++) present |= to.m_128728_(j).m_128461_("id").equals(enchantment.m_128461_("id"));
            if (!present) to.add(enchantment.m_6426_());
        }
        replacement.m_41784_().m_128365_("Enchantments", to);
    }
}
