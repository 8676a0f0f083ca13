package me.ralnovex.moreoresl;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The texts players see, from lang.yml in the data folder, written there from the jar's copy
 * when missing.
 */
public class CreateLang {

  private static FileConfiguration lang;

  public static void setup() {
    final Main plugin = Main.getPlugin(Main.class);
    plugin.saveResource("lang.yml", false);
    lang = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "lang.yml"));
  }

  /**
   * The colour (nothing for null) followed by the text of key, its '&' colour codes turned into
   * the server's.
   */
  public static String getString(final ChatColor colour, final String key) {
    return (colour == null ? "" : colour.toString())
        + net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', lang.getString(key));
  }
}
