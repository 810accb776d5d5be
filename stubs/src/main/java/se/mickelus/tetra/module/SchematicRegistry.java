// Stand-in for Tetra.
package se.mickelus.tetra.module;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.module.schematic.BaseSchematic;

// Schematics by key; later registrations under the same key replace earlier ones.
public class SchematicRegistry {
    public static final SchematicRegistry instance = new SchematicRegistry();
    private final Map<String, BaseSchematic> schematics = new ConcurrentHashMap<>();

    public void registerSchematic(BaseSchematic schematic) { schematics.put(schematic.getKey(), schematic); }

    public BaseSchematic getSchematic(String key) { return schematics.get(key); }

    public Collection<BaseSchematic> getAllSchematics() { return schematics.values(); }

    // The schematics a workbench offers for one slot of a stack.
    public BaseSchematic[] getAvailableSchematics(ItemStack stack, String slot) {
        return schematics.values().stream().filter(schematic -> schematic.isApplicableForSlot(slot, stack)).toArray(BaseSchematic[]::new);
    }
}
