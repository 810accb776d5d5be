// Stand-in for Minecraft Forge 47.
package net.minecraftforge.common.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// The active global loot modifiers: every data/forge/loot_modifiers/global_loot_modifiers.json on the classpath (and
// host_global_loot_modifiers.json, the host mods' list, kept apart from the mod's in the one stand-in build) lists ids in
// "entries"; each names data/<ns>/loot_modifiers/<path>.json, decoded by the codec registered for its "type".
public class LootModifierManager {
    private static List<IGlobalLootModifier> modifiers;

    public static synchronized List<IGlobalLootModifier> getAllLootMods() {
        // Loaded once and kept for the process here; Forge reloads the modifiers from data packs
        // on every data reload.
        if (modifiers == null) modifiers = load();
        return modifiers;
    }

    private static List<IGlobalLootModifier> load() {
        Set<String> ids = new LinkedHashSet<>();
        try {
            ClassLoader loader = LootModifierManager.class.getClassLoader();
            for (String list : new String[] {"global_loot_modifiers", "host_global_loot_modifiers"}) {
                for (URL url : Collections.list(loader.getResources("data/forge/loot_modifiers/" + list + ".json"))) {
                    // Any replace flag is ignored here, so lists only add ids, whereas Forge drops
                    // the earlier ids when a list sets replace to true.
                    for (JsonElement entry : read(url.openStream()).getAsJsonArray("entries")) ids.add(entry.getAsString());
                }
            }
            List<IGlobalLootModifier> list = new ArrayList<>();
            for (String id : ids) {
                ResourceLocation name = new ResourceLocation(id);
                InputStream in = loader.getResourceAsStream("data/" + name.m_135827_() + "/loot_modifiers/" + name.m_135815_() + ".json");
                if (in == null) throw new JsonSyntaxException("Missing loot modifier " + id);
                JsonObject json = read(in);
                Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (codec == null) throw new JsonSyntaxException("Unknown loot modifier type in " + id);
                list.add(codec.parse(json));
            }
            return List.copyOf(list);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (in) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
