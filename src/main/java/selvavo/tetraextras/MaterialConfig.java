/*
 * Builds per-material boolean switches from a bundled catalog and uses them to prune JSON data.
 * define must run while the config spec is being built, and it fills OPTIONS. enabled checks the
 * owning mod's compatibility switch, then the material's option, caching each answer in ACTIVE.
 * filter walks JSON arrays and objects and removes entries whose compat_enabled condition names a
 * disabled material.
 */
package selvavo.tetraextras;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import net.minecraftforge.common.ForgeConfigSpec;

public final class MaterialConfig {
    public static final Map<String, ForgeConfigSpec.BooleanValue> OPTIONS = new LinkedHashMap<>();
    private static final Map<String, Boolean> ACTIVE = new HashMap<>();

    private MaterialConfig() {}

    public static void define(ForgeConfigSpec.Builder builder, Set<String> installedMods) {
        builder.comment("Individual Tetra materials. The compatibility switch for the owning mod must also be enabled.",
                "Restart Minecraft after changing material settings.").push("materials");
        try (InputStream stream = MaterialConfig.class.getResourceAsStream("/assets/tetraex/material_config.json")) {
            if (stream == null) throw new IllegalStateException("Missing material config catalog");
            JsonArray catalog = JsonParser.parseReader(new InputStreamReader(stream,
                    StandardCharsets.UTF_8)).getAsJsonArray();
            // TreeMap and TreeSet sort mods and material keys and drop duplicates, so options come
            // out alphabetically whatever the catalog order. Mods missing from installedMods get
            // no options.
            TreeMap<String, SortedSet<String>> groups = new TreeMap<>();
            for (var entry : catalog) {
                JsonObject data = entry.getAsJsonObject();
                String mod = data.get("mod").getAsString();
                if (installedMods.contains(mod)) groups.computeIfAbsent(mod, k -> new TreeSet<>())
                        .add(data.get("key").getAsString());
            }
            groups.forEach((modId, materials) -> {
                // Inside the "materials" section, each option is named by the material key alone,
                // while OPTIONS keys it as mod/material, so mod "m" with key "k" is stored as
                // "m/k".
                for (String material : materials) OPTIONS.put(modId + "/" + material, builder
                        .comment("Enable " + material + " as a Tetra material.")
                        .worldRestart().define(material, true));
            });
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read material config catalog", e);
        }
        builder.pop();
    }

    public static boolean enabled(String mod, String material) {
        if (!CompatibilityConfig.enabled(mod)) return false;
        String key = mod + "/" + material;
        ForgeConfigSpec.BooleanValue option = OPTIONS.get(key);
        // A material with no option, because it is absent from the catalog or its mod was not
        // installed at define time, counts as enabled once the mod switch is on.
        if (option == null) return true;
        synchronized (ACTIVE) {
            // The first read for each key is cached for the session, so a later config edit takes
            // effect only after a restart. The lock makes the check-and-store on the HashMap
            // atomic.
            return ACTIVE.computeIfAbsent(key, ignored -> option.get());
        }
    }

    /**
     * Returns false when the caller should drop the element. Arrays are pruned in place: one that
     * starts empty passes, but one emptied by pruning fails. So [A, B] with A disabled becomes [B]
     * and passes, while both disabled fails.
     */
    public static boolean filter(JsonElement element) {
        if (element.isJsonArray()) {
            boolean populated = !element.getAsJsonArray().isEmpty();
            Iterator<JsonElement> elements = element.getAsJsonArray().iterator();
            while (elements.hasNext()) if (!filter(elements.next())) elements.remove();
            return !populated || !element.getAsJsonArray().isEmpty();
        }
        // Primitives and JSON nulls always pass.
        if (!element.isJsonObject()) return true;
        JsonObject object = element.getAsJsonObject();
        if (object.has("conditions") && object.get("conditions").isJsonArray()) for (var condition : object.getAsJsonArray("conditions")) {
            if (!condition.isJsonObject()) continue;
            JsonObject data = condition.getAsJsonObject();
            // Only conditions of type tetraex:compat_enabled that carry a material are checked,
            // and such a condition must also carry modid.
            if (data.has("type") && "tetraex:compat_enabled".equals(data.get("type").getAsString())
                    && data.has("material")
                    && !enabled(data.get("modid").getAsString(), data.get("material").getAsString())) return false;
        }
        // Non-empty outcomes or variants arrays are filtered recursively and in place, and an
        // object whose list ends up empty is rejected.
        for (String key : new String[]{"outcomes", "variants"}) {
            if (object.has(key) && object.get(key).isJsonArray() && !object.getAsJsonArray(key).isEmpty()
                    && !filter(object.get(key))) return false;
        }
        return true;
    }
}
