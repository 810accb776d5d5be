// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(59, 2), STONE(131, 4), IRON(250, 6), DIAMOND(1561, 8), GOLD(32, 12), NETHERITE(2031, 9);

    private final int uses;
    private final float speed;

    Tiers(int uses, float speed) { this.uses = uses; this.speed = speed; }
    @Override public int m_6609_() { return uses; }
    @Override public float m_6624_() { return speed; }
}
