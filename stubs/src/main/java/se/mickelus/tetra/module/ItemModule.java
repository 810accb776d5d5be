// Stand-in for Tetra.
package se.mickelus.tetra.module;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.data.MaterialData;
import se.mickelus.tetra.module.data.ToolData;
import se.mickelus.tetra.module.data.VariantData;
import se.mickelus.tetra.module.model.AbstractTextureModelData;
import se.mickelus.tetra.module.schematic.RepairDefinition;

// A module from data/tetra/modules/<key>.json: {"type": "major"|"minor", "slots": [...], "variants": [...]}.
// A variant with "materials" (material keys, or "path/" for every material under that folder) is a
// template giving one variant per material (see VariantData). A stack holds the variant key under
// tag[key + "_material"].
public class ItemModule {
    protected final String key;
    protected final String[] slots;
    protected final Map<String, VariantData> variants;

    public ItemModule(String key, String[] slots, Map<String, VariantData> variants) {
        this.key = key;
        this.slots = slots;
        this.variants = variants;
    }

    public String getKey() { return key; }

    public String[] getSlots() { return slots; }

    // The stack's variant of this module, null when the stack names a variant this module lacks.
    public VariantData getVariantData(ItemStack stack) {
        return variants.get(stack.m_41782_() ? stack.m_41783_().m_128461_(key + "_material") : "");
    }

    public int getDurability(ItemStack stack) {
        VariantData data = getVariantData(stack);
        return data != null ? data.durability : 0;
    }

    public float getDamage(ItemStack stack) {
        VariantData data = getVariantData(stack);
        return data != null ? data.damage : 0;
    }

    public ToolData getToolData(ItemStack stack) {
        VariantData data = getVariantData(stack);
        return data != null ? data.tools : new ToolData();
    }

    public int getToolLevel(ItemStack stack, ToolAction action) { return (int) getToolData(stack).getLevel(action); }

    public EffectData getEffectData(ItemStack stack) {
        VariantData data = getVariantData(stack);
        return data != null ? data.effects : new EffectData();
    }

    public int getEffectLevel(ItemStack stack, ItemEffect effect) { return getEffectData(stack).getLevel(effect); }

    public List<RepairDefinition> getRepairDefinitions(ItemStack stack) {
        VariantData data = getVariantData(stack);
        return data != null && data.repair != null ? List.of(new RepairDefinition(key, data.key, data.repair)) : List.of();
    }

    public AbstractTextureModelData[] getModels(ItemStack stack) {
        VariantData data = getVariantData(stack);
        return data != null ? data.models : new AbstractTextureModelData[0];
    }

    // Names come from the language table: tetra.variant.<variant>, its ".prefix", and tetra.module.<key>.item_name.
    public String getName(ItemStack stack) {
        VariantData data = getVariantData(stack);
        return data != null ? getVariantName(data.key) : I18n.m_118938_("tetra.module." + key + ".name");
    }

    public static String getVariantName(String key) { return I18n.m_118938_("tetra.variant." + key); }

    public String getItemPrefix(ItemStack stack) {
        VariantData data = getVariantData(stack);
        return data != null ? optional("tetra.variant." + data.key + ".prefix") : "";
    }

    public String getItemName(ItemStack stack) { return optional("tetra.module." + key + ".item_name"); }

    private static String optional(String langKey) { return I18n.m_118936_(langKey) ? I18n.m_118938_(langKey) : ""; }

    public static ItemModule parse(ResourceLocation id, JsonObject json) {
        Map<String, VariantData> variants = new LinkedHashMap<>();
        for (JsonElement element : json.getAsJsonArray("variants")) {
            JsonObject variant = element.getAsJsonObject();
            if (!variant.has("materials")) {
                VariantData data = VariantData.parse(variant, null);
                variants.put(data.key, data);
                continue;
            }
            for (JsonElement name : variant.getAsJsonArray("materials")) {
                String wanted = name.getAsString();
                DataManager.instance.materialData.getData().forEach((materialId, material) -> {
                    if (wanted.endsWith("/") ? materialId.m_135815_().startsWith(wanted) : wanted.equals(material.key)) {
                        VariantData data = VariantData.parse(variant, material);
                        variants.put(data.key, data);
                    }
                });
            }
        }
        String[] slots = json.getAsJsonArray("slots").asList().stream().map(JsonElement::getAsString).toArray(String[]::new);
        return "major".equals(json.has("type") ? json.get("type").getAsString() : "major")
                ? new ItemModuleMajor(id.m_135815_(), slots, variants) : new ItemModule(id.m_135815_(), slots, variants);
    }
}
