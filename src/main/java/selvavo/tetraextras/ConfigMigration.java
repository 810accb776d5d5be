/*
 * Rewrites an older tetraex-common.toml into the grouped layout. A flat compatibility.<mod>
 * boolean becomes compatibility.<mod>.enabled, for example compatibility.create = false becoming
 * compatibility.create.enabled = false. Each top-level materials.<mod>.<material> moves to
 * compatibility.<mod>.materials.<material>. The file is saved only when regroup reports a change,
 * after a one-time backup copy.
 */
package selvavo.tetraextras;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class ConfigMigration {
    private ConfigMigration() {}

    public static void migrate(Path path) {
        // A missing file, such as on first launch, has nothing to migrate.
        if (!Files.isRegularFile(path)) return;
        try (var config = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build()) {
            config.load();
            if (regroup(config)) {
                Path backup = path.resolveSibling(path.getFileName() + ".before-material-groups.bak");
                // An existing backup is kept, so a later migration never overwrites the first
                // copy.
                if (!Files.exists(backup)) Files.copy(path, backup);
                config.save();
            }
        } catch (IOException exception) {
            // Any IO failure stops loading instead of letting the config be rebuilt from defaults.
            throw new IllegalStateException("Cannot preserve previous Tetra Extras config", exception);
        }
    }

    public static boolean regroup(Config config) {
        boolean changed = false;
        Object compatibility = config.get("compatibility");
        if (compatibility instanceof Config mods) {
            // Iterates over a copy of the keys because the loop removes and re-adds entries. List
            // paths keep dotted keys from being split into nested paths.
            for (String mod : new ArrayList<>(mods.valueMap().keySet())) {
                Object value = mods.get(List.of(mod));
                if (!(value instanceof Boolean enabled)) continue;
                mods.remove(List.of(mod));
                mods.set(List.of(mod, "enabled"), enabled);
                changed = true;
            }
        }
        Object oldMaterials = config.get("materials");
        if (!(oldMaterials instanceof Config oldMaterialsConfig)) return changed;
        for (Config.Entry mod : oldMaterialsConfig.entrySet()) {
            if (!(mod.getValue() instanceof Config materials)) continue;
            for (Config.Entry material : materials.entrySet()) {
                List<String> target = List.of("compatibility", mod.getKey(), "materials", material.getKey());
                // Values already present at the new path win and are not overwritten by the old
                // table.
                if (!config.contains(target)) config.set(target, material.getValue());
            }
        }
        config.remove("materials");
        // Returns true whenever an old materials table existed, even if nothing moved, so the save
        // drops the table.
        return true;
    }
}
