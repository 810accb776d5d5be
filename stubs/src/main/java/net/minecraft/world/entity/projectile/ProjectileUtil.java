// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.*;

public class ProjectileUtil {
    // what the entity runs into along its motion this tick: the nearest entity before any block
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 motion = projectile.m_20184_(), start = projectile.m_20182_(), end = start.m_82549_(motion);
        HitResult hit = projectile.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.m_6662_() != HitResult.Type.MISS) end = hit.m_82450_();
        double best = Double.MAX_VALUE;
        for (Entity e : projectile.m_9236_().m_45976_(Entity.class, projectile.m_20191_().m_82369_(motion).m_82400_(1))) {
            if (e == projectile || !filter.test(e)) continue;
            Optional<Vec3> at = e.m_20191_().m_82400_(0.3).m_82371_(start, end);
            if (at.isPresent() && start.m_82557_(at.get()) < best) {
                best = start.m_82557_(at.get());
                hit = new EntityHitResult(e, at.get());
            }
        }
        return hit;
    }
}
