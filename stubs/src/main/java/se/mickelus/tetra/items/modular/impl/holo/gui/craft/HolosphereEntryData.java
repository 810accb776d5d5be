// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.items.modular.impl.dynamic.DynamicModularItem;

// A holosphere entry (see HolosphereEntryStore): a modular item, previewed by a fresh stack carrying the entry's archetype if any.
public class HolosphereEntryData {
    public String key;
    public Item item;
    public String archetype;

    public ItemStack getDefaultStack() {
        if (archetype != null) {
            ItemStack stack = new ItemStack(item);
            DynamicModularItem.setArchetypeKey(stack, archetype);
            return stack;
        }
        return new ItemStack(item);
    }
}
