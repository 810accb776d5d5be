// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

// flies under gravity, hurts the first living entity in its path for 2 x speed, sticks in blocks
public abstract class AbstractArrow extends Projectile {
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    @Override public void m_8119_() {
        super.m_8119_();
        if (inGround || m_9236_().f_46443_) return;
        HitResult hit = ProjectileUtil.m_278158_(this, e -> e != m_19749_() && e instanceof LivingEntity && e.m_6084_());
        // Hits directly, without the ProjectileImpactEvent that Forge posts first and without
        // piercing.
        if (hit.m_6662_() != HitResult.Type.MISS) { m_6532_(hit); return; }
        m_146884_(m_20182_().m_82549_(m_20184_()));
        m_20256_(m_20184_().m_82490_(0.99).m_82520_(0, m_20068_() ? 0 : -0.05, 0));
    }
    @Override protected void m_5790_(EntityHitResult hit) {
        float damage = (float) Math.ceil(m_20184_().m_82553_() * 2);
        if (m_6060_()) hit.m_82443_().m_20254_(5);
        hit.m_82443_().m_6469_(m_269291_().arrow(this, m_19749_()), damage);
        m_146870_();
    }
    @Override protected void m_8060_(BlockHitResult hit) {
        m_146884_(hit.m_82450_());
        m_20256_(Vec3.f_82478_);
        inGround = true;
    }
}
