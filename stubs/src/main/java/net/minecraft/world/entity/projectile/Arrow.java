// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, LivingEntity shooter) {
        this(EntityType.f_20548_, level);
        m_146884_(shooter.m_146892_().m_82520_(0, -0.1, 0));
        m_5602_(shooter);
    }
}
