// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl.dynamic;

import java.util.Arrays;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

// tetra:dynamic_handheld: the slots come from the loaded archetype named on the stack.
public class DynamicModularItem extends ItemModularHandheld {
    private static final String ARCHETYPE = "archetype";

    public DynamicModularItem(Item.Properties properties) { super(properties, ""); }

    public static String getArchetypeKey(ItemStack stack) { return stack.m_41782_() ? stack.m_41783_().m_128461_(ARCHETYPE) : ""; }

    public static void setArchetypeKey(ItemStack stack, String key) { stack.m_41784_().m_128359_(ARCHETYPE, key); }

    // The archetype's major or minor slots; none for an unknown archetype.
    private String[] getSlotKeys(ItemStack stack, boolean major) {
        ArchetypeDefinition definition = DataManager.instance.archetypeData.getData().get(new ResourceLocation("tetra", getArchetypeKey(stack)));
        return definition == null ? new String[0]
                : Arrays.stream(definition.slots()).filter(slot -> slot.major() == major).map(ArchetypeSlotDefinition::key).toArray(String[]::new);
    }

    @Override public String[] getMajorModuleKeys(ItemStack stack) { return getSlotKeys(stack, true); }

    @Override public String[] getMinorModuleKeys(ItemStack stack) { return getSlotKeys(stack, false); }
}
