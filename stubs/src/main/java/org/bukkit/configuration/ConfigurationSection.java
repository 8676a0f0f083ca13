// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values under dotted paths; a path missing here is read from the defaults. */
public class ConfigurationSection {
  protected Map<String, Object> map = new LinkedHashMap<>();
  private ConfigurationSection defaults;

  public void setDefaults(final ConfigurationSection defaults) {
    this.defaults = defaults;
  }

  public Object get(final String path) {
    Object value = map;
    for (final String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value == null && defaults != null ? defaults.get(path) : value;
  }

  /** A null value removes the path. */
  @SuppressWarnings("unchecked")
  public void set(final String path, final Object value) {
    final String[] keys = path.split("\\.");
    Map<String, Object> section = map;
    for (int i = 0; i < keys.length - 1; i++) {
      section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
    }
    if (value == null) {
      section.remove(keys[keys.length - 1]);
    } else {
      section.put(keys[keys.length - 1], value);
    }
  }

  public boolean contains(final String path) {
    return get(path) != null;
  }

  /** The keys of this level; only those are asked for. */
  public Set<String> getKeys(final boolean deep) {
    // The deep flag is ignored and only this level's keys come back, whereas Bukkit with true also
    // lists every nested path.
    return new LinkedHashSet<>(map.keySet());
  }

  @SuppressWarnings("unchecked")
  public ConfigurationSection getConfigurationSection(final String path) {
    final Object value = get(path);
    if (!(value instanceof Map)) {
      return null;
    }
    final ConfigurationSection section = new ConfigurationSection();
    // The returned section shares this map but has no defaults, so its reads never fall back; a
    // path found only in the defaults wraps the defaults' own map, where Bukkit makes a new empty
    // section.
    section.map = (Map<String, Object>) value;
    return section;
  }

  public int getInt(final String path) {
    final Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public double getDouble(final String path) {
    final Object value = get(path);
    return value instanceof Number ? ((Number) value).doubleValue() : 0;
  }

  public boolean getBoolean(final String path) {
    return Boolean.TRUE.equals(get(path));
  }

  public String getString(final String path) {
    final Object value = get(path);
    return value == null ? null : value.toString();
  }

  public List<?> getList(final String path) {
    final Object value = get(path);
    return value instanceof List ? (List<?>) value : null;
  }

  public List<String> getStringList(final String path) {
    final List<String> list = new ArrayList<>();
    for (final Object o : getList(path) == null ? Collections.emptyList() : getList(path)) {
      list.add(String.valueOf(o));
    }
    return list;
  }

  public List<Integer> getIntegerList(final String path) {
    final List<Integer> list = new ArrayList<>();
    for (final Object o : getList(path) == null ? Collections.emptyList() : getList(path)) {
      // Only Number entries are kept, whereas Bukkit also parses numeric strings.
      if (o instanceof Number) {
        list.add(((Number) o).intValue());
      }
    }
    return list;
  }
}
