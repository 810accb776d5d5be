// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements.critereon;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

// Matches stacks of any of the items with at least a count.
public class ItemPredicate {
    private final Set<Item> items;
    private final int minCount;

    public ItemPredicate(Set<Item> items, int minCount) {
        this.items = items;
        this.minCount = minCount;
    }

    public boolean m_45049_(ItemStack stack) { return items.contains(stack.m_41720_()) && stack.m_41613_() >= minCount; }
}
