// Stand-in for Tetra.
package se.mickelus.tetra.properties;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import se.mickelus.tetra.module.data.ToolData;

// An item that supplies tools (levels per tool action) to workbench crafting.
public interface IToolProvider {
    boolean canProvideTools(ItemStack stack);

    ToolData getToolData(ItemStack stack);

    default int getToolLevel(ItemStack stack, ToolAction tool) {
        return canProvideTools(stack) ? (int) getToolData(stack).getLevel(tool) : 0;
    }

    default float getToolEfficiency(ItemStack stack, ToolAction tool) {
        return canProvideTools(stack) ? getToolData(stack).getEfficiency(tool) : 0;
    }
}
