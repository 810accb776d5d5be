// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.module.data.ToolData;

// tetra:modular_double: two heads (double/head_left, double/head_right) on a handle.
public class ModularDoubleHeadedItem extends ItemModularHandheld {
    public ModularDoubleHeadedItem(Item.Properties properties) { super(properties, "double"); }

    // Both heads and the handle contribute; each tool action takes its best level.
    @Override public ToolData getToolDataRaw(ItemStack stack) { return super.getToolDataRaw(stack); }
}
