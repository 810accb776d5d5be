// Stand-in for Tetra.
package se.mickelus.tetra.module.data;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

import se.mickelus.tetra.module.schematic.OutcomeMaterial;

// A material from data/tetra/materials: {"key", "features": [], "material": {"items": [], "count"},
// "tints": {"glyph", "texture"}, "effects": {}, "durability", "damage", "toolLevel", "toolEfficiency"}.
// Module variant templates turn it into one variant per material (see ItemModule).
public class MaterialData {
    public String key;
    public String[] features = new String[0];
    public OutcomeMaterial material;
    public MaterialColors tints;
    public EffectData effects;
    public int durability;
    public float damage;
    public int toolLevel;
    public float toolEfficiency;

    public static MaterialData parse(ResourceLocation id, JsonObject json) {
        MaterialData data = new MaterialData();
        String path = id.m_135815_();
        data.key = json.has("key") ? json.get("key").getAsString() : path.substring(path.lastIndexOf('/') + 1);
        if (json.has("features")) data.features = json.getAsJsonArray("features").asList().stream().map(e -> e.getAsString()).toArray(String[]::new);
        if (json.has("material")) data.material = OutcomeMaterial.parse(json.getAsJsonObject("material"));
        data.tints = MaterialColors.parse(json.getAsJsonObject("tints"));
        data.effects = EffectData.parse(json.getAsJsonObject("effects"));
        data.durability = json.has("durability") ? json.get("durability").getAsInt() : 0;
        data.damage = json.has("damage") ? json.get("damage").getAsFloat() : 0;
        data.toolLevel = json.has("toolLevel") ? json.get("toolLevel").getAsInt() : 0;
        data.toolEfficiency = json.has("toolEfficiency") ? json.get("toolEfficiency").getAsFloat() : 1;
        return data;
    }
}
