// Stand-in for Tetra.
package se.mickelus.tetra.module.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

import se.mickelus.tetra.effect.ItemEffect;

// Effect levels, read from {"effect_key": level}.
public class EffectData {
    public Map<ItemEffect, Integer> levelMap = new HashMap<>();

    public Set<ItemEffect> getValues() { return levelMap.keySet(); }

    public int getLevel(ItemEffect effect) { return levelMap.getOrDefault(effect, 0); }

    // Levels of both, summed.
    public static EffectData merge(EffectData a, EffectData b) {
        EffectData result = new EffectData();
        result.levelMap.putAll(a.levelMap);
        b.levelMap.forEach((effect, level) -> result.levelMap.merge(effect, level, Integer::sum));
        return result;
    }

    public static EffectData parse(JsonObject json) {
        EffectData data = new EffectData();
        if (json != null) json.entrySet().forEach(e -> data.levelMap.put(ItemEffect.get(e.getKey()), e.getValue().getAsInt()));
        return data;
    }
}
