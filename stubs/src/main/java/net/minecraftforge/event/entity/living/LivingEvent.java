// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
    public LivingEvent(LivingEntity entity) { super(entity); }

    @Override public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }
}
