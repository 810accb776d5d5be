// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final ItemStack[] items;
    private final int width, height;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.width = width; this.height = height;
        items = new ItemStack[width * height];
        Arrays.fill(items, ItemStack.f_41583_);
    }
    @Override public int m_39347_() { return width; }
    @Override public int m_39346_() { return height; }
    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    /**
     * Ignores the menu, whereas the game's setItem also tells the menu that its slots changed.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
}
