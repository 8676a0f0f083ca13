// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * A server of three flat worlds that loads the plug-in whose plugin.yml is on the classpath, in a
 * class loader of its own, so that each start begins anew.
 */
public class Server {
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final List<World> worlds = Arrays.asList(new World("world", World.Environment.NORMAL),
      new World("world_nether", World.Environment.NETHER),
      new World("world_the_end", World.Environment.THE_END));
  private final List<Player> players = new ArrayList<>();
  private final Map<String, PluginCommand> commands = new HashMap<>();
  /**
   * Starts empty, without the game's own recipes a server lists, so each recipe here was added by
   * the plug-in.
   */
  private final List<Recipe> recipes = new ArrayList<>();

  /** Starts the server and enables the plug-in, its data folder under pluginsFolder. */
  @SuppressWarnings("unchecked")
  public Server(final File pluginsFolder) throws IOException, ReflectiveOperationException {
    Bukkit.setServer(this);
    final URL yml = Server.class.getClassLoader().getResource("plugin.yml");
    final Map<String, Object> description;
    try (InputStream in = yml.openStream()) {
      description = new Yaml().load(in);
    }
    final Map<String, Map<String, Object>> declared =
        (Map<String, Map<String, Object>>) description.get("commands");
    for (final Map.Entry<String, Map<String, Object>> c : declared.entrySet()) {
      commands.put(c.getKey(), new PluginCommand(c.getKey(), (String) c.getValue().get("usage")));
    }
    final ClassLoader loader = new URLClassLoader(new URL[] {new URL(yml, ".")},
        Server.class.getClassLoader()) {
      @Override
      protected Class<?> loadClass(final String name, final boolean resolve)
          throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
          Class<?> c = findLoadedClass(name);
          if (c == null && findResource(name.replace('.', '/') + ".class") != null) {
            c = findClass(name);
          }
          return c != null ? c : super.loadClass(name, resolve);
        }
      }
    };
    final JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
        .getDeclaredConstructor().newInstance();
    final String name = (String) description.get("name");
    plugin.init(name, new File(pluginsFolder, name));
    pluginManager.enablePlugin(plugin);
  }

  /** Disables the plug-in. */
  public void stop() {
    pluginManager.disablePlugins();
  }

  /** One tick: the scheduler's due tasks run. */
  public void tick() {
    scheduler.tick();
  }

  /** A player joins, standing on the overworld's ground, and its chunk loads. */
  public Player addPlayer(final String name) {
    final Player player = new Player(name, new Location(worlds.get(0), 0.5, World.HEIGHT, 0.5));
    player.getLocation().getChunk();
    players.add(player);
    return player;
  }

  public List<Player> getOnlinePlayers() {
    return players;
  }

  public List<World> getWorlds() {
    return worlds;
  }

  public World getWorld(final String name) {
    // Names must match case exactly here; the server looks worlds up ignoring case.
    for (final World world : worlds) {
      if (world.getName().equals(name)) {
        return world;
      }
    }
    return null;
  }

  public PluginCommand getPluginCommand(final String name) {
    return commands.get(name);
  }

  /** Runs a typed command line, without its slash. */
  public boolean dispatchCommand(final CommandSender sender, final String line) {
    final String[] words = line.trim().split(" +");
    final PluginCommand command = commands.get(words[0].toLowerCase());
    // An unknown command only returns false here; the server also tells the sender it is unknown.
    return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public BukkitScheduler getScheduler() {
    return scheduler;
  }

  public Logger getLogger() {
    return Logger.getLogger("Minecraft");
  }

  public Inventory createInventory(final Object owner, final int size, final String title) {
    // Any size is accepted here; the server refuses a chest size that is not a multiple of 9.
    return new Inventory(InventoryType.CHEST, size, title);
  }

  public boolean addRecipe(final Recipe recipe) {
    return recipes.add(recipe);
  }

  public Iterator<Recipe> recipeIterator() {
    return recipes.iterator();
  }
}
