/*
 * Client-only helper that spawns one tinted particle at a random horizontal offset around a drop,
 * scaled by 1.1, and 0.1 above its y.
 */
package selvavo.tetraextras;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class IndestructibleParticles {
    public static void spawn(ItemEntity drop) {
        RandomSource random = drop.m_9236_().f_46441_;
        double x = drop.m_20185_() + (random.m_188500_() - 0.5) * 1.1;
        double z = drop.m_20189_() + (random.m_188500_() - 0.5) * 1.1;
        Particle particle = Minecraft.m_91087_().f_91061_.m_107370_(ParticleTypes.f_123810_, x, drop.m_20186_() + 0.1, z, 0, 0, 0);
        // Only a non-null particle is tinted (1, 0.85, 0.12) and adjusted. Its m_107257_ value is
        // 80 plus an m_188503_(40) roll, and its upward m_172260_ part is 0.008 plus a small
        // random amount.
        if (particle != null) {
            particle.m_107253_(1, 0.85f, 0.12f);
            particle.m_6569_(0.45f);
            particle.m_107257_(80 + random.m_188503_(40));
            particle.m_172260_(0, 0.008 + random.m_188500_() * 0.004, 0);
        }
    }
}
