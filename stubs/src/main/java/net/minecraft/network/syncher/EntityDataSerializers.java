// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
    /**
     * Empty here; serializes nothing.
     */
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>() {};
}
