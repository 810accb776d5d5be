/*
 * Builds a "weapons" config section with one boolean per melee and ranged weapon kind, each
 * defaulting to true and flagged for world restart. The options are kept in OPTIONS by kind name
 * for lookup. enabled is false for any kind that define has not registered.
 */
package selvavo.tetraextras;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

public final class WeaponConfig {
    public static final Map<String, ForgeConfigSpec.BooleanValue> OPTIONS = new LinkedHashMap<>();

    public static void define(ForgeConfigSpec.Builder builder) {
        builder.comment("Enable crafting, workbench schematics and creative entries for each weapon. Restart Minecraft after changes. Existing tools are preserved.").push("weapons");
        for (var kind : MeleeWeapons.KINDS) OPTIONS.put(kind, builder.worldRestart().define(kind, true));
        // A kind name shared by both lists would leave the map holding the ranged option.
        for (var kind : RangStacks.KINDS) OPTIONS.put(kind, builder.worldRestart().define(kind, true));
        builder.pop();
    }

    public static boolean enabled(String kind) {
        var option = OPTIONS.get(kind);
        return option != null && option.get();
    }
}
