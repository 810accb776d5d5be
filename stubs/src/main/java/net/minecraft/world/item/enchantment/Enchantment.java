// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.MobType;

public class Enchantment {
    public final String id;

    public Enchantment(String id) { this.id = id; Enchantments.BY_ID.put(id, this); }
    public float m_7335_(int level, MobType type) { return 0; }
}
