// Stand-in for Minecraft 1.20.1.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

// en_us table merged from every assets/<namespace>/lang/en_us.json on the classpath
public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> table = new HashMap<>();

    /**
     * Loaded once from every assets folder on the classpath, unlike Minecraft, which rebuilds its
     * language from resource packs and the chosen locale on reload.
     */
    private Language() {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                Path root;
                if (uri.getScheme().equals("jar")) {
                    FileSystem fs;
                    try { fs = FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(uri); }
                    root = fs.getPath("assets");
                } else root = Path.of(uri);
                try (Stream<Path> namespaces = Files.list(root)) {
                    for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList())
                        JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                                .forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read language files", e);
        }
    }

    public static Language m_128107_() { return INSTANCE; }
    public String m_6834_(String key) { return table.getOrDefault(key, key); }
    public boolean m_6722_(String key) { return table.containsKey(key); }

    // "%s" and "%1$s" style arguments; a broken pattern gives the bare translation
    public String format(String key, Object... args) {
        String pattern = m_6834_(key);
        try { return args.length == 0 ? pattern : String.format(pattern, args); } catch (IllegalFormatException e) { return pattern; }
    }
}
