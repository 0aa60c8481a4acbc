// Stand-in for Spigot 1.8.8.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object values;

    public FileConfiguration(File file) throws Exception {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            values = new Yaml().load(reader);
        }
    }

    /**
     * Missing keys or other types throw here; Bukkit returns defaults or converts.
     */
    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public String getString(String path) { return (String) get(path); }

    public int getInt(String path) { return (Integer) get(path); }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
}
