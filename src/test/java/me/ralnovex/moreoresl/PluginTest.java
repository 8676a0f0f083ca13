package me.ralnovex.moreoresl;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plug-in in the stand-in server, with one player online, for each test. */
abstract class PluginTest {
  /**
   * JUnit gives each test a new empty folder, used as the plugins folder, so data() expects the
   * plug-in's files under MoreOresLegacy in it.
   */
  @TempDir
  File dir;
  Server server;
  Player player;
  World world;

  @BeforeEach
  void start() throws Exception {
    server = new Server(dir);
    player = server.addPlayer("Tester");
    world = server.getWorld("world");
  }

  @AfterEach
  void stop() {
    server.stop();
  }

  /**
   * Files in dir survive, but player and world are replaced, so references taken before the
   * restart point at the old server.
   */
  void restart() throws Exception {
    stop();
    start();
  }

  File data(final String name) {
    return new File(dir, "MoreOresLegacy/" + name);
  }

  /**
   * Reads the file from disk on each call, so it shows only what the plug-in has written, for
   * example on stop().
   */
  FileConfiguration storage() {
    return YamlConfiguration.loadConfiguration(data("Storage.yml"));
  }

  FileConfiguration config() {
    return plugin().getConfig();
  }

  Plugin plugin() {
    return server.getPluginManager().getPlugin("MoreOresLegacy");
  }

  void run(final String line) {
    server.dispatchCommand(player, line);
  }

  void tick(final int ticks) {
    for (int i = 0; i < ticks; i++) {
      server.tick();
    }
  }

  void call(final Event event) {
    server.getPluginManager().callEvent(event);
  }

  /** The player walks to x, z of the world and the server fires the move. */
  void move(final World to, final double x, final double z) {
    final Location from = player.getLocation();
    // y is World.HEIGHT, the lowest air layer, so the player stands on the flat ground; x 40 falls
    // in chunk 2.
    player.teleport(new Location(to, x, World.HEIGHT, z));
    call(new PlayerMoveEvent(player, from, player.getLocation()));
  }

  /** What the give command hands out for the name, taken out of the inventory. */
  ItemStack give(final String name) {
    run("moreores " + name);
    // Emptying slot 0 lets the next give read its own item from the same slot.
    final ItemStack item = player.getInventory().getItem(0);
    player.getInventory().setItem(0, null);
    return item;
  }

  /** Calls a method of the plug-in's class (static) or of an object of it. */
  Object invoke(final Object target, final String name, final Object... args) throws Exception {
    // The server loads the plug-in in a loader that looks in its own folder first, so a class
    // named here must come from that loader; the test's copy would be a different class.
    final Class<?> type = target instanceof String ? plugin().getClass().getClassLoader()
        .loadClass("me.ralnovex.moreoresl." + target) : target.getClass();
    for (final Method m : type.getMethods()) {
      // The first public method with this name and argument count is taken; argument types are not
      // compared.
      if (m.getName().equals(name) && m.getParameterCount() == args.length) {
        return m.invoke(target instanceof String ? null : target, args);
      }
    }
    throw new NoSuchMethodException(name);
  }

  Block head(final int x, final int y, final int z, final String ore) throws Exception {
    final Block block = world.getBlockAt(x, y, z);
    invoke(invoke("ListenerClass", "get"), "setHead", block, ore);
    return block;
  }

  /** The textures of the ore heads in the chunk. */
  Set<Object> ores(final Chunk chunk) throws Exception {
    final Set<Object> ores = new HashSet<>();
    // i walks x fastest, then z, then y over the 16 x 16 x HEIGHT blocks: i = 300 gives x 12, z 2,
    // y 1.
    for (int i = 0; i < 16 * 16 * World.HEIGHT; i++) {
      final Block block = chunk.getBlock(i % 16, i / 256, i / 16 % 16);
      if (block.getType() == Material.SKULL) {
        // The head's drop carries the block's profile, so its texture can be read; a set counts a
        // repeated texture once.
        ores.add(invoke("ListenerClass", "getSkullValue", block.getDrops().iterator().next()));
      }
    }
    return ores;
  }
}
