// Stand-in for Minecraft Forge 47.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    // System property forge.dist (CLIENT or DEDICATED_SERVER, as for the launcher agent), CLIENT by default.
    public static Dist dist = Dist.valueOf(System.getProperty("forge.dist", "CLIENT"));
}
