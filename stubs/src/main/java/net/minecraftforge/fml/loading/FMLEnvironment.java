// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    // System property forge.dist (CLIENT or DEDICATED_SERVER, as for the launcher agent), CLIENT by default.
    public static Dist dist = Dist.valueOf(System.getProperty("forge.dist", "CLIENT"));
}
