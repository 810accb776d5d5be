// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

// a named tag of one kind ("blocks", "damage_type", ...); members come from
// data/<ns>/tags/<kind>/<path>.json on the classpath, "#ns:path" entries included
public final class TagKey<T> {
    public final String kind;
    public final ResourceLocation f_203868_;
    private Set<ResourceLocation> members;

    public TagKey(String kind, ResourceLocation location) { this.kind = kind; this.f_203868_ = location; }

    public boolean contains(ResourceLocation id) {
        if (members == null) members = load(kind, f_203868_, new HashSet<>());
        return members.contains(id);
    }

    // The stand-in's own copy of a tag the mod also adds to is named host_<name>.json, so the two files do not shadow
    // each other in the one stand-in build; both are merged, as the game merges packs.
    private static Set<ResourceLocation> load(String kind, ResourceLocation tag, Set<ResourceLocation> out) {
        String file = "/data/" + tag.m_135827_() + "/tags/" + kind + "/" + tag.m_135815_();
        int name = file.lastIndexOf('/') + 1;
        load(file.substring(0, name) + "host_" + file.substring(name) + ".json", kind, out);
        return load(file + ".json", kind, out);
    }

    private static Set<ResourceLocation> load(String file, String kind, Set<ResourceLocation> out) {
        try (InputStream in = TagKey.class.getResourceAsStream(file)) {
            if (in == null) return out;
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (id.startsWith("#")) load(kind, new ResourceLocation(id.substring(1)), out);
                else out.add(new ResourceLocation(id));
            }
            return out;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read tag " + file, e);
        }
    }

    @Override public String toString() { return "TagKey[" + kind + " / " + f_203868_ + "]"; }
}
