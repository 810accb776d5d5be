// Stand-in for Tetra.
package se.mickelus.tetra.module.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ToolAction;

import se.mickelus.mutil.gui.SimpleColor;
import se.mickelus.tetra.module.model.AbstractTextureModelData;
import se.mickelus.tetra.module.schematic.OutcomeMaterial;

// One variant of a module: {"key", "durability", "damage", "effects": {}, "tools": {} or [actions],
// "repair": {material}, "glyph": {"textureLocation", "textureX", "textureY"}, "models": [{"location", "tint"}]}. Built from a template and a material, the key
// gets the material key appended, numbers and effects add up, listed tool actions take the material's
// level, repairs use the material's items and untinted models take its texture tint.
public class VariantData {
    public String key;
    public int durability;
    public float damage;
    public EffectData effects;
    public ToolData tools;
    public OutcomeMaterial repair;
    public GlyphData glyph;
    public AbstractTextureModelData[] models;

    public static VariantData parse(JsonObject json, MaterialData material) {
        VariantData data = new VariantData();
        data.key = json.get("key").getAsString() + (material != null ? material.key : "");
        data.durability = (json.has("durability") ? json.get("durability").getAsInt() : 0) + (material != null ? material.durability : 0);
        data.damage = (json.has("damage") ? json.get("damage").getAsFloat() : 0) + (material != null ? material.damage : 0);
        data.effects = EffectData.parse(json.getAsJsonObject("effects"));
        if (material != null) data.effects = EffectData.merge(data.effects, material.effects);
        if (json.has("tools") && json.get("tools").isJsonArray()) {
            data.tools = new ToolData();
            for (JsonElement action : json.getAsJsonArray("tools")) {
                data.tools.levelMap.put(ToolAction.get(action.getAsString()), material != null ? (float) material.toolLevel : 1f);
                data.tools.efficiencyMap.put(ToolAction.get(action.getAsString()), material != null ? material.toolEfficiency : 1f);
            }
        } else {
            data.tools = ToolData.parse(json.getAsJsonObject("tools"));
        }
        data.repair = json.has("repair") ? OutcomeMaterial.parse(json.getAsJsonObject("repair")) : material != null ? material.material : null;
        JsonObject glyph = json.getAsJsonObject("glyph");
        if (glyph != null) data.glyph = new GlyphData(new ResourceLocation(glyph.get("textureLocation").getAsString()), glyph.get("textureX").getAsInt(), glyph.get("textureY").getAsInt());
        data.models = json.has("models") ? json.getAsJsonArray("models").asList().stream().map(JsonElement::getAsJsonObject)
                .map(model -> new AbstractTextureModelData(new ResourceLocation(model.get("location").getAsString()), new SimpleColor(
                        model.has("tint") ? MaterialColors.parseColor(model.get("tint")) : material != null ? material.tints.texture : 0xffffff)) { })
                .toArray(AbstractTextureModelData[]::new) : new AbstractTextureModelData[0];
        return data;
    }
}
