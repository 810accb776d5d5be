// Stand-in for mutil.
package se.mickelus.mutil.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;

// One kind of data: every data/<namespace>/<directory>/**/*.json on the classpath, keyed by
// namespace:path-without-extension. Later classpath roots replace files of earlier ones.
public class DataStore<V> {
    protected final String namespace;
    protected final String directory;
    private final BiFunction<ResourceLocation, JsonObject, V> parser;
    protected Map<ResourceLocation, V> dataMap = Map.of();

    public DataStore(String namespace, String directory, BiFunction<ResourceLocation, JsonObject, V> parser) {
        this.namespace = namespace;
        this.directory = directory;
        this.parser = parser;
    }

    public Map<ResourceLocation, V> getData() { return dataMap; }

    // Whether a file's element loads; an object's "conditions" go through the registered condition serializers.
    public boolean shouldLoad(JsonElement element) {
        return !element.isJsonObject() || CraftingHelper.processConditions(element.getAsJsonObject(), "conditions", ICondition.IContext.EMPTY);
    }

    /**
     * Reads the classpath once per call, whereas mutil's DataStore is a reload listener fed by the
     * game's resource manager, so data packs can add or override files.
     */
    public void load() {
        Map<ResourceLocation, V> result = new LinkedHashMap<>();
        read("data/" + namespace + "/" + directory).forEach((path, element) -> {
            if (shouldLoad(element) && element.isJsonObject()) {
                ResourceLocation id = new ResourceLocation(namespace, path);
                result.put(id, parser.apply(id, element.getAsJsonObject()));
            }
        });
        dataMap = Collections.unmodifiableMap(result);
    }

    // stand-in helper: the JSON files under a classpath folder, keyed by path without extension (also Tetra's client data)
    public static Map<String, JsonElement> read(String root) {
        Map<String, JsonElement> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(DataStore.class.getClassLoader().getResources(root))) {
                URI uri = url.toURI();
                Path dir;
                if ("jar".equals(uri.getScheme())) {
                    try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) { }
                    dir = FileSystems.getFileSystem(uri).getPath(root);
                } else {
                    dir = Path.of(uri);
                }
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                        String path = dir.relativize(file).toString().replace('\\', '/');
                        found.put(path.substring(0, path.length() - 5), JsonParser.parseString(Files.readString(file)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
