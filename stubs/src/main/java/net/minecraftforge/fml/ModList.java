// Stand-in for Minecraft Forge 47.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

// The installed mods: every [[mods]] entry of each META-INF/mods.toml on the classpath (the mod itself) and of
// META-INF/host-mods.toml (the stand-in's list of installed hosts), in the same format.
public class ModList {
    private static ModList instance;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    final List<String> entrypoints = new ArrayList<>(); // host classes whose loading registers a host mod's content

    public static synchronized ModList get() {
        if (instance == null) {
            instance = new ModList();
            instance.read("META-INF/host-mods.toml");
            instance.read("META-INF/mods.toml");
        }
        return instance;
    }

    private void read(String resource) {
        try {
            for (URL url : Collections.list(ModList.class.getClassLoader().getResources(resource))) {
                try (InputStream in = url.openStream()) {
                    List<Config> entries = new TomlParser().parse(in).get("mods");
                    if (entries == null) continue;
                    for (Config entry : entries) {
                        String id = entry.get("modId");
                        mods.put(id, new ModContainer(id, entry.getOrElse("displayName", id)));
                        if (entry.contains("entrypoint")) entrypoints.add(entry.get("entrypoint"));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }
    public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
}
