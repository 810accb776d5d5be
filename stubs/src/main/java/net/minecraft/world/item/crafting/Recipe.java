// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ItemStack m_5874_(C container, RegistryAccess access);
    ItemStack m_8043_(RegistryAccess access);
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();
    RecipeType<?> m_6671_();
    default String m_6076_() { return ""; }
    // what stays in the grid: each input's crafting remainder (takes any Container so crafting
    // recipes can override it with the erased signature)
    default NonNullList<ItemStack> m_7457_(Container container) {
        NonNullList<ItemStack> left = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < left.size(); i++) if (container.m_8020_(i).hasCraftingRemainingItem()) left.set(i, container.m_8020_(i).getCraftingRemainingItem());
        return left;
    }
}
