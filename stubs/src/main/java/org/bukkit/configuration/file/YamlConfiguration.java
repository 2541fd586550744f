// Stand-in for Bukkit, written from this plugin's callers.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            // Malformed YAML throws here, whereas Bukkit logs it and returns an empty config.
            if (new Yaml().load(reader) instanceof Map<?, ?> map) config.root.putAll((Map<String, Object>) map);
        } catch (IOException e) {
            // a missing file reads as empty
        }
        return config;
    }
}
