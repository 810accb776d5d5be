// Stand-in for Minecraft Forge 47.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

// Slotted item storage; simulate=true only tells what would happen.
public interface IItemHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    // Returns what did not fit.
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
    // Returns what was (or would be) taken.
    ItemStack extractItem(int slot, int amount, boolean simulate);
    int getSlotLimit(int slot);
}
