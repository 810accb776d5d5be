// Stand-in for Minecraft Forge 47.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() { return name().toLowerCase(java.util.Locale.ROOT); }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;
    private CommentedFileConfig file;

    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.fileName = container.getModId() + "-" + type.extension() + ".toml";
    }

    public Type getType() { return type; }
    public ForgeConfigSpec getSpec() { return spec; }
    public String getFileName() { return fileName; }
    public Path getFullPath() { return FMLPaths.CONFIGDIR.get().resolve(fileName); }

    // What the loader does: read <config dir>/<file> (made if missing), correct it against the spec (defaults for
    // missing or mistyped values, unknown entries dropped, comments), write it back, and hand it to the spec.
    public void load() {
        if (file != null) file.close();
        file = CommentedFileConfig.builder(getFullPath()).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
        file.load();
        spec.correct(file);
        file.save();
        spec.setConfig(file);
    }
}
