// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl.dynamic;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

// tetra:dynamic_handheld: the slots come from the archetype stored on the stack (slots "<archetype>/...").
public class DynamicModularItem extends ItemModularHandheld {
    private static final String ARCHETYPE = "archetype";

    public DynamicModularItem(Item.Properties properties) { super(properties, ""); }

    public static String getArchetypeKey(ItemStack stack) { return stack.m_41782_() ? stack.m_41783_().m_128461_(ARCHETYPE) : ""; }

    public static void setArchetypeKey(ItemStack stack, String key) { stack.m_41784_().m_128359_(ARCHETYPE, key); }

    @Override protected DataManager.Slots getSlots(ItemStack stack) { return DataManager.instance.getSlots(getArchetypeKey(stack)); }
}
