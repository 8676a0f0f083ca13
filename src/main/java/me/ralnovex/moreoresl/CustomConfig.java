/*
 * Keeps a YAML store, Storage.yml in the plugin's data folder, of chunk coordinates grouped as a
 * list of z values under Chunks.<world>.<x>. setup() must run first, because it sets the static
 * file and config that every other method reads. update() moves an older flat Chunk list into that
 * layout and, when Auto Generate On Update is enabled, starts ore timers through ListenerClass for
 * the stored chunks. addToConfig and isInConfig work on the in-memory copy, and only save() writes
 * it to disk.
 */
package me.ralnovex.moreoresl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class CustomConfig {

  private static File file;
  private static FileConfiguration config;
  /**
   * Instance kept so the static methods can reach the plugin field below.
   */
  public static CustomConfig custom = new CustomConfig();

  Plugin plugin = Main.getPlugin(Main.class);

  public static void setup() {
    file = new File(Bukkit.getServer().getPluginManager().getPlugin("MoreOresLegacy")
        .getDataFolder(), "Storage.yml");
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        Bukkit.getLogger().warning(CreateLang.getString(null, "Storage Warning"));
      }
    }
    config = YamlConfiguration.loadConfiguration(file);
    save();
  }

  public static void update() {
    // There is nothing to migrate or generate when there is neither a non-empty legacy Chunk list
    // nor a non-empty Chunks section.
    if (!(config.contains("Chunk") && !config.getStringList("Chunk").isEmpty()) &&
        !(config.contains("Chunks") && !config.getConfigurationSection("Chunks")
            .getKeys(false).isEmpty())) {
      return;
    }
    int version = 0;
    if (config.contains("version")) {
      version = config.getInt("version");
      // A stored version of 3 or higher means this already ran; a missing version key counts as 0.
      if (version >= 3) {
        return;
      }
    }
    // Only stores below version 2 hold the legacy Chunk list, so a version 2 store goes straight
    // to the Explosive Ore pass.
    if (version < 2) {
      for (final String chunk : config.getStringList("Chunk")) {
        final String world = Main.getValue(chunk, "world");
        if (!NumberUtils.isNumber(shorten(Main.getValue(chunk, "x")))
            || !NumberUtils.isNumber(shorten(Main.getValue(chunk, "z")))) {
          continue;
        }
        // Coordinates are parsed as doubles and then truncated, so 12.0 becomes 12.
        final int x = (int) Double.parseDouble(Main.getValue(chunk, "x"));
        final int z = (int) Double.parseDouble(Main.getValue(chunk, "z"));
        addToConfig("Chunks." + world + "." + x, z);
        if (Bukkit.getWorld(world) != null
            && custom.plugin.getConfig().getBoolean("Auto Generate On Update")) {
          final World w = Bukkit.getWorld(world);
          // Migrated chunks in non-nether worlds get Ice Ore here; the pass below gives nether
          // worlds Explosive Ore.
          if (w.getEnvironment() != World.Environment.NETHER) {
            ListenerClass.get().startTimer("Ice Ore", x, z, w,
                custom.plugin.getConfig().getInt("Ores.Ice Ore.Amount"));
          }
        }
      }
      config.set("Chunk", null);
    }
    if (!custom.plugin.getConfig().getBoolean("Auto Generate On Update")) {
      config.set("version", 3);
      save();
      return;
    }
    for (final String world : config.getConfigurationSection("Chunks").getKeys(false)) {
      if (Bukkit.getWorld(world) != null) {
        final World w = Bukkit.getWorld(world);
        if (w.getEnvironment() == World.Environment.NETHER) {
          for (final String x : config.getConfigurationSection("Chunks." + world)
              .getKeys(false)) {
            // StringUtils.isNumeric accepts digits only, so keys with a minus sign are skipped
            // along with other non-numeric keys before Integer.parseInt runs.
            if (!StringUtils.isNumeric(x)) {
              continue;
            }
            for (final int z : get().getIntegerList(
                "Chunks." + world + "." + x)) {
              final int xx = Integer.parseInt(x);
              ListenerClass.get().startTimer("Explosive Ore", xx, z, w,
                  custom.plugin.getConfig().getInt("Ores.Explosive Ore.Amount"));
            }
          }
        }
      }
      config.set("version", 3);
    }
    save();
  }

  /**
   * Appends z to the integer list at path, creating the list if it is absent. Duplicates are not
   * checked, and nothing reaches disk until save().
   */
  public static void addToConfig(final String path, final int z) {
    List<Integer> list;
    if (config.contains(path)) {
      list = config.getIntegerList(path);
    } else {
      list = new ArrayList<>();
    }
    list.add(z);
    config.set(path, list);
  }

  /**
   * Drops the last two characters, so 12.0 becomes 12. A string shorter than two characters throws
   * StringIndexOutOfBoundsException.
   */
  public static String shorten(final String s) {
    return s.substring(0, s.length() - 2);
  }

  /**
   * True only when path exists and its integer list contains z.
   */
  public static boolean isInConfig(final String path, final int z) {
    if (!get().contains(path)) {
      return false;
    } else if (get().getIntegerList(path).contains(z)) {
      return true;
    }
    return false;
  }

  public static FileConfiguration get() {
    return config;
  }

  public static void save() {
    try {
      config.save(file);
    } catch (final IOException e) {
      Bukkit.getLogger().warning(CreateLang.getString(null, "Storage Warning"));
    }
  }
}
