// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private String name;
  private File dataFolder;
  private FileConfiguration config;

  /** Called by the stand-in server when it loads the plug-in. */
  public final void init(final String name, final File dataFolder) {
    this.name = name;
    this.dataFolder = dataFolder;
  }

  @Override
  public void onEnable() {
  }

  @Override
  public void onDisable() {
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public File getDataFolder() {
    return dataFolder;
  }

  public InputStream getResource(final String file) {
    return getClass().getClassLoader().getResourceAsStream(file);
  }

  /** Copies a resource of the jar to the data folder. */
  public void saveResource(final String path, final boolean replace) {
    final File out = new File(dataFolder, path);
    // Bukkit logs a warning when the file already exists, but this stub returns without one.
    if (out.exists() && !replace) {
      return;
    }
    out.getParentFile().mkdirs();
    try (InputStream in = getResource(path)) {
      Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (final IOException e) {
      Bukkit.getLogger().warning("Could not save " + out + ": " + e);
    }
  }

  public void saveDefaultConfig() {
    saveResource("config.yml", false);
  }

  @Override
  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  /** config.yml of the data folder, over the jar's as defaults. */
  public void reloadConfig() {
    config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    // If the jar has no config.yml, the null stream makes InputStreamReader throw; Bukkit skips
    // the defaults instead.
    try (Reader in = new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)) {
      config.setDefaults(YamlConfiguration.loadConfiguration(in));
    } catch (final IOException e) {
      Bukkit.getLogger().warning("Could not read the default config.yml: " + e);
    }
  }

  public PluginCommand getCommand(final String name) {
    // Unlike Bukkit, the name is not lower-cased and the command is not checked to belong to this
    // plug-in.
    return Bukkit.getServer().getPluginCommand(name);
  }

  public static <T extends JavaPlugin> T getPlugin(final Class<T> type) {
    for (final Plugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
      if (type.isInstance(plugin)) {
        return type.cast(plugin);
      }
    }
    throw new IllegalArgumentException(type.getName() + " is not loaded");
  }
}
