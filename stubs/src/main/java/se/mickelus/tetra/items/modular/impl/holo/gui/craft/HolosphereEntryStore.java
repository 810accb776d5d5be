// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.mutil.data.DataStore;
import se.mickelus.tetra.items.modular.IModularItem;

// The holosphere's entries, read on each client resource reload from assets/tetra/holosphere_entries/<key>.json
// ({"item", "archetype"}); entries whose item is not modular are left out.
public class HolosphereEntryStore implements ResourceManagerReloadListener {
    public static HolosphereEntryStore instance;
    private Map<String, HolosphereEntryData> entries = Map.of();

    public HolosphereEntryStore() { instance = this; }

    @Override public void m_6213_(ResourceManager manager) {
        Map<String, HolosphereEntryData> result = new TreeMap<>();
        DataStore.read("assets/tetra/holosphere_entries").forEach((key, element) -> {
            JsonObject json = element.getAsJsonObject();
            HolosphereEntryData entry = new HolosphereEntryData();
            entry.key = key;
            entry.item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString()));
            entry.archetype = json.has("archetype") ? json.get("archetype").getAsString() : null;
            if (entry.item instanceof IModularItem) result.put(key, entry);
        });
        entries = result;
    }

    public Map<String, HolosphereEntryData> getEntries() { return entries; }
}
