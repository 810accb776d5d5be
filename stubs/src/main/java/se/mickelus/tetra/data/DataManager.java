// Stand-in for Tetra.
package se.mickelus.tetra.data;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;

import net.minecraft.resources.ResourceLocation;

import se.mickelus.mutil.data.DataStore;
import se.mickelus.tetra.items.modular.impl.dynamic.ArchetypeDefinition;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ItemModuleMajor;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.data.MaterialData;
import se.mickelus.tetra.module.schematic.ConfigSchematic;

// Tetra's data. load() runs when the game loads data (materials first: module templates read them); the loaded
// schematics replace the registry's earlier ones.
public class DataManager {
    public static final DataManager instance = new DataManager();

    public final DataStore<MaterialData> materialData = new DataStore<>("tetra", "materials", MaterialData::parse);
    public final DataStore<ItemModule> moduleData = new DataStore<>("tetra", "modules", ItemModule::parse);
    public final DataStore<ConfigSchematic> schematicData = new DataStore<>("tetra", "schematics", ConfigSchematic::new);
    public final DataStore<ArchetypeDefinition> archetypeData = new DataStore<>("tetra", "archetypes", (id, json) -> new Gson().fromJson(json, ArchetypeDefinition.class));
    private final Map<String, Slots> slots = new ConcurrentHashMap<>();

    // Slots named by the loaded modules under one prefix ("double", "sword", ...), each list in name order.
    public record Slots(String[] major, String[] minor) { }

    public void load() {
        materialData.load();
        moduleData.load();
        archetypeData.load();
        schematicData.load();
        SchematicRegistry.instance.getAllSchematics().removeIf(schematic -> schematic instanceof ConfigSchematic);
        schematicData.getData().values().forEach(SchematicRegistry.instance::registerSchematic);
        slots.clear();
    }

    public ItemModule getModule(String key) {
        return key.isEmpty() ? null : moduleData.getData().get(new ResourceLocation("tetra", key));
    }

    public Slots getSlots(String prefix) {
        return slots.computeIfAbsent(prefix, p -> {
            TreeSet<String> major = new TreeSet<>();
            TreeSet<String> minor = new TreeSet<>();
            for (ItemModule module : moduleData.getData().values()) {
                Arrays.stream(module.getSlots()).filter(slot -> slot.startsWith(p + "/"))
                        .forEach((module instanceof ItemModuleMajor ? major : minor)::add);
            }
            minor.removeAll(major);
            return new Slots(major.toArray(String[]::new), minor.toArray(String[]::new));
        });
    }
}
