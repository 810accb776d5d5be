// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false, ADVANCED = () -> true;

    boolean m_7050_();
}
