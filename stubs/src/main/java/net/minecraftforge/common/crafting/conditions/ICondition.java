// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraftforge.common.crafting.conditions;

import net.minecraft.resources.ResourceLocation;

// A data-load condition; written in JSON as {"type": id, ...} and read by the serializer registered for id.
public interface ICondition {
    ResourceLocation getID();
    boolean test(IContext context);

    interface IContext {
        IContext EMPTY = new IContext() {};
    }
}
