// Stand-in for Tetra.
package se.mickelus.tetra.module.data;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraftforge.common.ToolAction;

// Tool levels and efficiencies, read from {"pickaxe_dig": level} or {"pickaxe_dig": [level, efficiency]}.
public class ToolData {
    public Map<ToolAction, Float> levelMap = new HashMap<>();
    public Map<ToolAction, Float> efficiencyMap = new HashMap<>();

    public boolean contains(ToolAction action) { return getLevel(action) > 0; }

    public float getLevel(ToolAction action) { return levelMap.getOrDefault(action, 0f); }

    public float getEfficiency(ToolAction action) { return efficiencyMap.getOrDefault(action, 0f); }

    // The better level and efficiency of both for every action.
    public static ToolData merge(ToolData a, ToolData b) {
        ToolData result = new ToolData();
        for (ToolData data : new ToolData[] {a, b}) {
            data.levelMap.forEach((action, level) -> result.levelMap.merge(action, level, Math::max));
            data.efficiencyMap.forEach((action, efficiency) -> result.efficiencyMap.merge(action, efficiency, Math::max));
        }
        return result;
    }

    public static ToolData parse(JsonObject json) {
        ToolData data = new ToolData();
        if (json != null) for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            ToolAction action = ToolAction.get(e.getKey());
            JsonElement value = e.getValue();
            data.levelMap.put(action, value.isJsonArray() ? value.getAsJsonArray().get(0).getAsFloat() : value.getAsFloat());
            data.efficiencyMap.put(action, value.isJsonArray() ? value.getAsJsonArray().get(1).getAsFloat() : 1f);
        }
        return data;
    }
}
