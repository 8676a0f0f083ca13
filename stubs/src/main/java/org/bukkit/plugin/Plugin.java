// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
  String getName();

  File getDataFolder();

  FileConfiguration getConfig();

  void onEnable();

  void onDisable();
}
