// Stand-in for Minecraft Forge 47.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;

// A tree of typed values with defaults and comments, backed by a night-config (TOML) config once loaded.
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
    private CommentedConfig config;

    /**
     * Only stores the config here; Forge also corrects an incorrect config when it is set and
     * saves it if file-backed.
     */
    public void setConfig(CommentedConfig config) { this.config = config; }

    // Puts defaults in place of missing or mistyped values, drops unknown entries and sets the comments;
    // returns the number of entries changed.
    public int correct(CommentedConfig target) {
        Set<List<String>> sections = new HashSet<>(), known = new HashSet<>();
        for (ConfigValue<?> value : values) {
            known.add(value.path);
            for (int i = 1; i < value.path.size(); i++) sections.add(value.path.subList(0, i));
        }
        int changed = prune(target, new ArrayList<>(), sections, known);
        for (ConfigValue<?> value : values) {
            if (!value.type.isInstance(target.get(value.path))) {
                target.set(value.path, value.defaultValue);
                changed++;
            }
            if (value.comment != null) target.setComment(value.path, value.comment);
        }
        sectionComments.forEach((path, comment) -> { if (target.contains(path)) target.setComment(path, comment); });
        return changed;
    }

    private static int prune(Config node, List<String> at, Set<List<String>> sections, Set<List<String>> known) {
        int removed = 0;
        for (String key : new ArrayList<>(node.valueMap().keySet())) {
            List<String> path = new ArrayList<>(at);
            path.add(key);
            Object value = node.get(List.of(key));
            if (sections.contains(path) && value instanceof Config child) removed += prune(child, path, sections, known);
            else if (!known.contains(path)) {
                node.remove(List.of(key));
                removed++;
            }
        }
        return removed;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        // Marks a value as needing a restart; the stand-in reads values once per session anyway.
        public Builder worldRestart() { return this; }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) spec.sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            // Popping an empty path throws IndexOutOfBoundsException here, where Forge throws
            // IllegalArgumentException for popping too far.
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(spec, key(name), defaultValue)); }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return List.copyOf(key);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            ((ConfigValue<?>) value).comment = comment;
            comment = null;
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final Class<?> type;
        private String comment;

        ConfigValue(ForgeConfigSpec spec, List<String> path, T defaultValue) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            // Validity is only a class match here, where Forge checks each value with its own
            // validator.
            this.type = defaultValue.getClass();
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            // Read on every call here; Forge caches the value until the config changes.
            Object value = spec.config.get(path);
            return type.isInstance(value) ? (T) value : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, List<String> path, boolean defaultValue) { super(spec, path, defaultValue); }
    }
}
