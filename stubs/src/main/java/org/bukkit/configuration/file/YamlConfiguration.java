// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
  /** A missing or unreadable file gives an empty configuration. */
  public static YamlConfiguration loadConfiguration(final File file) {
    try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
      return loadConfiguration(in);
    } catch (final IOException e) {
      Bukkit.getLogger().warning("Cannot load " + file + ": " + e);
      return new YamlConfiguration();
    }
  }

  public static YamlConfiguration loadConfiguration(final Reader reader) {
    final YamlConfiguration config = new YamlConfiguration();
    final Object data = new Yaml().load(reader);
    if (data instanceof Map) {
      config.map = stringKeys((Map<?, ?>) data);
    }
    return config;
  }

  /** Keys are read as text, as a number key such as a chunk's x is asked for by name. */
  private static Map<String, Object> stringKeys(final Map<?, ?> data) {
    final Map<String, Object> map = new LinkedHashMap<>();
    for (final Map.Entry<?, ?> e : data.entrySet()) {
      map.put(String.valueOf(e.getKey()),
          e.getValue() instanceof Map ? stringKeys((Map<?, ?>) e.getValue()) : e.getValue());
    }
    return map;
  }
}
