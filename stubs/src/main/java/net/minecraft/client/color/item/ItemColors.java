// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.color.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import java.util.HashMap;
import java.util.Map;

public class ItemColors {
    private final Map<Item, ItemColor> colors = new HashMap<>();

    public void m_92689_(ItemColor color, Item... items) { for (Item item : items) colors.put(item, color); }

    // -1 (white) for items without a colour handler
    public int m_92676_(ItemStack stack, int tintIndex) {
        ItemColor color = colors.get(stack.m_41720_());
        return color == null ? -1 : color.m_92671_(stack, tintIndex);
    }
}
