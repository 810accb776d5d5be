// Stand-in for Tetra.
package se.mickelus.tetra.effect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// One instance per key, so effects compare by identity.
public class ItemEffect {
    private static final Map<String, ItemEffect> effects = new ConcurrentHashMap<>();
    private final String key;

    private ItemEffect(String key) { this.key = key; }

    public static ItemEffect get(String key) { return effects.computeIfAbsent(key, ItemEffect::new); }

    public String getKey() { return key; }

    @Override public String toString() { return key; }
}
