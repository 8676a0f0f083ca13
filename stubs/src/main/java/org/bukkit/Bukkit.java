// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The running server's calls. */
public final class Bukkit {
  private static Server server;

  private Bukkit() {
  }

  public static Server getServer() {
    return server;
  }

  /**
   * Replaces any server already set, unlike Bukkit, which throws UnsupportedOperationException
   * when a server is set a second time.
   */
  public static void setServer(final Server running) {
    server = running;
  }

  public static List<World> getWorlds() {
    return server.getWorlds();
  }

  public static World getWorld(final String name) {
    return server.getWorld(name);
  }

  public static BukkitScheduler getScheduler() {
    return server.getScheduler();
  }

  public static PluginManager getPluginManager() {
    return server.getPluginManager();
  }

  public static Logger getLogger() {
    return server.getLogger();
  }

  public static Inventory createInventory(final Object owner, final int size, final String title) {
    return server.createInventory(owner, size, title);
  }

  public static boolean addRecipe(final Recipe recipe) {
    return server.addRecipe(recipe);
  }
}
