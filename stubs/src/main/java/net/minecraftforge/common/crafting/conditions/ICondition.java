// Stand-in for Minecraft Forge 47.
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
