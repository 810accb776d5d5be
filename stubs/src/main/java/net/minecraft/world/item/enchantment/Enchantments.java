// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.world.entity.MobType;

public class Enchantments {
    static final Map<String, Enchantment> BY_ID = new HashMap<>();
    public static final Enchantment f_44977_ = new Enchantment("minecraft:sharpness") {
        @Override public float m_7335_(int level, MobType type) { return 1 + Math.max(0, level - 1) * 0.5F; }
    };
    public static final Enchantment f_44981_ = new Enchantment("minecraft:fire_aspect");
    public static final Enchantment f_44985_ = new Enchantment("minecraft:silk_touch");
}
