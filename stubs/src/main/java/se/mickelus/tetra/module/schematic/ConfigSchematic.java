// Stand-in for Tetra.
package se.mickelus.tetra.module.schematic;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.data.GlyphData;
import se.mickelus.tetra.module.data.MaterialData;

// A module schematic from data/tetra/schematics/<key>.json: {"slots": [], "keySuffixes": [], "displayType",
// "outcomes": [{"materials": ["ns:path", or "ns:folder/" for all under it], "moduleKey", "moduleVariant"}]}.
// On a modular item with one of the slots, a stack of a listed material's items makes module moduleKey plus the
// slot's suffix in variant moduleVariant plus the material's key.
public class ConfigSchematic extends BaseSchematic {
    private final String key;
    private final List<String> slots, keySuffixes;
    private final JsonArray outcomes;
    private final SchematicType type;

    public ConfigSchematic(ResourceLocation id, JsonObject json) {
        key = id.m_135815_();
        slots = strings(json.getAsJsonArray("slots"));
        keySuffixes = json.has("keySuffixes") ? strings(json.getAsJsonArray("keySuffixes")) : List.of();
        outcomes = json.getAsJsonArray("outcomes");
        type = json.has("displayType") ? SchematicType.valueOf(json.get("displayType").getAsString()) : SchematicType.major;
    }

    private static List<String> strings(JsonArray array) { return array.asList().stream().map(JsonElement::getAsString).toList(); }

    // The outcome a material stack makes and its material, null when it makes none.
    private Map.Entry<JsonObject, MaterialData> outcome(ItemStack material) {
        for (JsonElement outcome : outcomes) for (JsonElement wanted : outcome.getAsJsonObject().getAsJsonArray("materials")) {
            for (Map.Entry<ResourceLocation, MaterialData> entry : DataManager.instance.materialData.getData().entrySet()) {
                String id = entry.getKey().toString(), pattern = wanted.getAsString();
                if ((pattern.endsWith("/") ? id.startsWith(pattern) : id.equals(pattern)) && entry.getValue().material != null && !material.m_41619_()
                        && Arrays.stream(entry.getValue().material.getApplicableItemStacks()).anyMatch(stack -> stack.m_41720_() == material.m_41720_()))
                    return Map.entry(outcome.getAsJsonObject(), entry.getValue());
            }
        }
        return null;
    }

    @Override public String getKey() { return key; }

    @Override public String getName() { return key; }

    @Override public String[] getSources() { return new String[0]; }

    @Override public String getDescription(ItemStack itemStack) { return ""; }

    @Override public int getNumMaterialSlots() { return 1; }

    @Override public String getSlotName(ItemStack itemStack, int slotIndex) { return ""; }

    @Override public int getRequiredQuantity(ItemStack itemStack, int slotIndex, ItemStack material) {
        Map.Entry<JsonObject, MaterialData> outcome = outcome(material);
        return outcome == null ? 1 : outcome.getValue().material.count;
    }

    @Override public ItemStack[] getSlotPlaceholders(ItemStack itemStack, int slotIndex) { return new ItemStack[0]; }

    @Override public boolean isRelevant(ItemStack itemStack) { return itemSlots(itemStack).anyMatch(slots::contains); }

    private static Stream<String> itemSlots(ItemStack itemStack) {
        return itemStack.m_41720_() instanceof IModularItem item
                ? Stream.concat(Arrays.stream(item.getMajorModuleKeys(itemStack)), Arrays.stream(item.getMinorModuleKeys(itemStack))) : Stream.empty();
    }

    @Override public boolean isApplicableForSlot(String slot, ItemStack itemStack) { return slots.contains(slot) && itemSlots(itemStack).anyMatch(slot::equals); }

    @Override public String getSlot(ItemStack itemStack) { return slots.get(0); }

    @Override public boolean acceptsMaterial(ItemStack itemStack, String slot, int slotIndex, ItemStack material) { return slotIndex == 0 && outcome(material) != null; }

    @Override public boolean isIntegrityViolation(Player player, ItemStack itemStack, ItemStack[] materials, String slot) { return false; }

    /**
     * Always 0 in this stub, so an upgrade never costs experience; Tetra's own schematics take an
     * experience cost from the outcome data.
     */
    @Override public int getExperienceCost(ItemStack itemStack, ItemStack[] materials, String slot) { return 0; }

    /**
     * Always empty in this stub, so no workbench tool is ever required; Tetra's own schematics
     * take required tool levels from the outcome data.
     */
    @Override public Map<ToolAction, Integer> getRequiredToolLevels(ItemStack itemStack, ItemStack[] materials) { return Map.of(); }

    @Override public SchematicType getType() { return type; }

    @Override public GlyphData getGlyph() { return null; }

    @Override public ItemStack applyUpgrade(ItemStack itemStack, ItemStack[] materials, boolean consume, String slot, Player player) {
        ItemStack result = itemStack.m_41777_();
        Map.Entry<JsonObject, MaterialData> outcome = outcome(materials[0]);
        int index = slots.indexOf(slot);
        if (outcome == null || index < 0) return result;
        IModularItem.putModuleInSlot(result, slot, outcome.getKey().get("moduleKey").getAsString() + (index < keySuffixes.size() ? keySuffixes.get(index) : ""),
                outcome.getKey().get("moduleVariant").getAsString() + outcome.getValue().key);
        if (consume) materials[0].m_41774_(outcome.getValue().material.count);
        IModularItem.updateIdentifier(result);
        return result;
    }
}
