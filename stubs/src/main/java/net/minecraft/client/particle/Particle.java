// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

// a spawned particle: what was asked for is kept in public fields
public class Particle {
    public final ParticleOptions type;
    public double x, y, z, xd, yd, zd;
    public float red = 1, green = 1, blue = 1, scale = 1;
    public int lifetime;

    public Particle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        // Velocity is kept exactly as given; the game's constructor adds random spread to it.
        this.type = type; this.x = x; this.y = y; this.z = z; this.xd = xd; this.yd = yd; this.zd = zd;
    }

    public void m_107253_(float r, float g, float b) { red = r; green = g; blue = b; }
    public Particle m_6569_(float factor) { scale *= factor; return this; }
    public void m_107257_(int ticks) { lifetime = ticks; }
    public void m_172260_(double xd, double yd, double zd) { this.xd = xd; this.yd = yd; this.zd = zd; }
}
