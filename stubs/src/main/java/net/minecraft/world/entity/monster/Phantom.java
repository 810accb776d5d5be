// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Extends LivingEntity directly, unlike the game's Phantom, which is a FlyingMob.
 */
public class Phantom extends LivingEntity {
    public Phantom(EntityType<? extends Phantom> type, Level level) { super(type, level); }
}
