// Stand-in for Bukkit's FileConfiguration: YAML values by dotted path, else the bundled defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public int getInt(String path) {
        Object value = get(path);
        // A numeric string such as "5" gives 0 here, where Bukkit parses it to 5.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored as null, where Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
    }

    /**
     * Parent folders aren't made and errors are unchecked, where Bukkit makes them and throws
     * IOException.
     */
    public void save(File file) {
        if (copyDefaults) {
            merge(values, defaults);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(values, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object section, String path) {
        for (String key : path.split("\\.")) {
            section = section instanceof Map ? ((Map<String, Object>) section).get(key) : null;
        }
        return section;
    }

    private static void merge(Map<String, Object> values, Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = values.putIfAbsent(entry.getKey(), entry.getValue());
            if (value instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
            }
        }
    }
}
