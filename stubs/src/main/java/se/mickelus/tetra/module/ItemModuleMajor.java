// Stand-in for Tetra.
package se.mickelus.tetra.module;

import java.util.Map;

import se.mickelus.tetra.module.data.VariantData;

// A module of a major slot (heads, blades, handles); these give the item its name and are repaired in turn.
public class ItemModuleMajor extends ItemModule {
    public ItemModuleMajor(String key, String[] slots, Map<String, VariantData> variants) {
        super(key, slots, variants);
    }
}
