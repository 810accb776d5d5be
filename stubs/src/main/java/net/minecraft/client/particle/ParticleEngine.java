// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

import java.util.ArrayList;
import java.util.List;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    /**
     * Always builds and keeps a particle, unlike Minecraft, which returns null when the type has
     * no registered provider.
     */
    public Particle m_107370_(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        Particle p = new Particle(type, x, y, z, xd, yd, zd);
        particles.add(p);
        return p;
    }
}
