// Stand-in for Minecraft Forge 47.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.toml.TomlFormat;

public enum FMLPaths {
    // Game folder: system property fml.gameDir (default: the working folder); config folder: fml.configDir
    // (default: <game>/config). Read on every get(), so tests can point them elsewhere.
    GAMEDIR, CONFIGDIR;

    static {
        TomlFormat.instance(); // registers the .toml extension with night-config, as the loader does at start
    }

    public Path get() {
        Path game = Path.of(System.getProperty("fml.gameDir", ".")).toAbsolutePath().normalize();
        Path path = this == GAMEDIR ? game : Path.of(System.getProperty("fml.configDir", game.resolve("config").toString())).toAbsolutePath();
        try {
            return Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
