// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }
}
