/*
 * Builds and registers the COMMON config spec. Each supported mod that is loaded gets a section
 * named by its modid, holding an enabled flag (default true, world restart) and MaterialConfig's
 * material options; WeaponConfig follows. enabled() answers false for any mod without an OPTIONS
 * entry, which covers unlisted mods, mods not installed, and every call before register() has run.
 */
package selvavo.tetraextras;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public final class CompatibilityConfig {
    public static final Map<String, ForgeConfigSpec.BooleanValue> OPTIONS = new LinkedHashMap<>();
    private static final Map<String, Boolean> ACTIVE = new LinkedHashMap<>();
    public static ForgeConfigSpec SPEC;

    public static void register() {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.comment("Tetra Extras integrations. Only installed supported mods are listed.", "Enabled by default. Restart Minecraft after changing these settings.").push("compatibility");
        for (String modid : new String[] { "allthemodium", "alltheores", "ae2", "pneumaticcraft", "advancednetherite", "aquaculture", "ars_elemental",
                "cataclysm", "create", "occultism", "immersiveengineering", "enigmaticlegacy", "epicfight", "majruszsdifficulty", "mysticalagradditions", "mysticalagriculture",
                "oresabovediamonds", "quark", "upgrade_aquatic", "upgradednetherite", "upgradednetherite_ultimate" }) {
            if (ModList.get().isLoaded(modid)) {
                // isLoaded was just checked, so orElseThrow expects the container to be present.
                String name = ModList.get().getModContainerById(modid).orElseThrow().getModInfo().getDisplayName();
                builder.comment(name + " compatibility and materials.").push(modid);
                OPTIONS.put(modid, builder.comment("Enable Tetra Extras compatibility for " + name + ".").worldRestart().define("enabled", true));
                MaterialConfig.define(builder, Set.of(modid));
                builder.pop();
            }
        }
        builder.pop();
        WeaponConfig.define(builder);
        SPEC = builder.build();
        // Migration runs before the spec is registered, so the file Forge loads already has the
        // nested layout of compatibility.<mod>.enabled and materials.
        ConfigMigration.migrate(FMLPaths.CONFIGDIR.get().resolve("tetraex-common.toml"));
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }

    public static boolean enabled(String modid) {
        ForgeConfigSpec.BooleanValue value = OPTIONS.get(modid);
        if (value == null) {
            return false;
        }
        // The first read is cached, so changes only apply after a restart
        synchronized (ACTIVE) {
            return ACTIVE.computeIfAbsent(modid, ignored -> value.get());
        }
    }
}
