package me.ralnovex.moreoresl;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ralnovex.moreosl.objects.ChunkL;
import me.ralnovex.moreosl.recipes.ShapedRegister;
import me.ralnovex.moreosl.recipes.ShapelessRegister;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in the server starts: it sets up the config, lang and storage files, registers the
 * listener, the recipes and the moreores command, and stores the handled chunks on disable.
 */
public class Main extends JavaPlugin implements CommandExecutor {

  public static Main instance;
  /** The items that are not heads; their ids are config keys under "Other". */
  public static final List<String> item = Arrays.asList("Dolphin Pants",
      "Chestplate of the Drowned", "Noncombustible Boots", "Ice Boots", "Corrupted Helmet",
      "Corrupted Chestplate", "Corrupted Leggings", "Corrupted Boots");

  @Override
  public void onEnable() {
    instance = this;
    saveDefaultConfig();
    CreateLang.setup();
    CustomConfig.setup();
    CustomConfig.update();
    Bukkit.getPluginManager().registerEvents(ListenerClass.get(), this);
    registerRecipes();
    getCommand("moreores").setExecutor(this);
    getCommand("moreores").setTabCompleter(new ConstructTabCompleter());
  }

  /** Each handled chunk is written to Storage.yml once. */
  @Override
  public void onDisable() {
    for (final Location l : ChunkL.getChunks()) {
      final String path = ListenerClass.get().toPath(l);
      if (!CustomConfig.isInConfig(path, l.getBlockZ())) {
        CustomConfig.addToConfig(path, l.getBlockZ());
      }
    }
    CustomConfig.save();
  }

  /**
   * Every head ingredient and output is built with Item.getStack, so that craftEvent's equality
   * holds. Recipes of the same shape share their rows, so that craftEvent can tell them apart by
   * their heads.
   */
  private void registerRecipes() {
    final String[] around = {"HHH", "HXH", "HHH"};
    final String[] helmet = {"HHH", "H H"};
    final String[] leggings = {"HHH", "H H", "H H"};
    final String[] chestplate = {"H H", "HHH", "HHH"};
    final String[] boots = {"H H", "H H"};
    new ShapedRegister("Medkit", new String[] {" H ", "HXH", " H "}, 'H', "Health Ore", 'X',
        Material.PAPER);
    new ShapedRegister("Golden Medkit", new String[] {"XXX", "XHX", "XXX"}, 'H', "Medkit", 'X',
        Material.GOLD_INGOT);
    new ShapelessRegister("Liquid Ingot", "Liquid Ore");
    new ShapedRegister("Scuba Helmet", new String[] {"HHH", "HXH"}, 'H', "Liquid Ingot", 'X',
        Material.GLASS);
    new ShapedRegister("Fire Crystal", around, 'H', "Fire Ore", 'X', Material.DIAMOND);
    new ShapedRegister("Upgraded Pearl", around, 'H', "Pearl Fragment", 'X', Material.ENDER_PEARL);
    new ShapedRegister("Rush Pearl", new String[] {"XXX", "XHX", "XXX"}, 'H', "Upgraded Pearl", 'X',
        Material.REDSTONE);
    new ShapedRegister("Pure Corruption", new String[] {"HH", "HH"}, 'H', "Corrupted Ore");
    new ShapedRegister("Ice Helmet", helmet, 'H', "Ice Ore");
    new ShapedRegister("Corrupted Helmet", helmet, 'H', "Corrupted Ore");
    new ShapedRegister("Dolphin Pants", leggings, 'H', "Liquid Ingot");
    new ShapedRegister("Corrupted Leggings", leggings, 'H', "Corrupted Ore");
    new ShapedRegister("Chestplate of the Drowned", chestplate, 'H', "Liquid Ingot");
    new ShapedRegister("Corrupted Chestplate", chestplate, 'H', "Corrupted Ore");
    new ShapedRegister("Noncombustible Boots", boots, 'H', "Fire Ore");
    new ShapedRegister("Ice Boots", boots, 'H', "Ice Ore");
    new ShapedRegister("Corrupted Boots", boots, 'H', "Corrupted Ore");
  }

  /**
   * Subcommands: an item's name as the tab completion shows it, menu, remove, clear, generate,
   * pregenerate (each with an optional world, else the sender's) and reload. Returning false
   * sends the usage.
   */
  @Override
  public boolean onCommand(final CommandSender sender, final Command cmd, final String label,
      final String[] args) {
    if (args.length == 0) {
      return false;
    }
    final String sub = args[0].toLowerCase();
    final Player player = sender instanceof Player ? (Player) sender : null;
    if (sub.equals("reload")) {
      reloadConfig();
      CreateLang.setup();
      sender.sendMessage(CreateLang.getString(null, "Reloaded"));
      return true;
    }
    if (Arrays.asList("remove", "clear", "generate", "pregenerate").contains(sub)) {
      World world = args.length > 1 || player == null ? null : player.getWorld();
      for (final World w : Bukkit.getWorlds()) {
        // The completer writes spaces in world names as underscores.
        if (args.length > 1 && w.getName().replace(' ', '_').equals(args[1])) {
          world = w;
        }
      }
      if (world == null) {
        sender.sendMessage(CreateLang.getString(null, "Unknown World"));
        return true;
      }
      manageOres(sub, world);
      sender.sendMessage(CreateLang.getString(null, "Command Done").replace("[command]", sub)
          .replace("[world]", world.getName()));
      return true;
    }
    if (player == null) {
      return false;
    }
    final List<String> ids = new ArrayList<>();
    for (final Heads head : Heads.values()) {
      ids.add(head.getName());
    }
    ids.addAll(item);
    if (sub.equals("menu")) {
      final Inventory menu = Bukkit.createInventory(null, (ids.size() + 8) / 9 * 9,
          ChatColor.DARK_GREEN + "More Ores Items");
      for (int i = 0; i < ids.size(); i++) {
        menu.setItem(i, Item.get().getStack(ids.get(i), ChatColor.YELLOW + ids.get(i), 1));
      }
      player.openInventory(menu);
      return true;
    }
    for (final String id : ids) {
      // Matched as ConstructTabCompleter shows the name.
      if (ChatColor.stripColor(CreateLang.getString(null, id).replace(' ', '_'))
          .equalsIgnoreCase(args[0])) {
        player.getInventory().addItem(Item.get().getStack(id, ChatColor.YELLOW + id, 1));
        return true;
      }
    }
    return false;
  }

  /**
   * remove turns the ores of the loaded chunks back into the base block; clear forgets the
   * world's handled chunks; generate and pregenerate generate ores in the loaded chunks and mark
   * them handled, and pregenerate turns region mode on.
   */
  private void manageOres(final String sub, final World world) {
    if (sub.equals("clear")) {
      ChunkL.getChunks().removeIf(l -> l.getWorld().equals(world));
      CustomConfig.get().set("Chunks." + world.getName(), null);
      CustomConfig.save();
      return;
    }
    for (final Chunk chunk : world.getLoadedChunks()) {
      final int x = 16 * chunk.getX();
      final int z = 16 * chunk.getZ();
      if (sub.equals("remove")) {
        ListenerClass.removeOres(chunk);
        continue;
      }
      final Location l = world.getBlockAt(x, 100, z).getLocation();
      if (!ChunkL.isChunkLoc(l)) {
        new ChunkL(l);
      }
      ListenerClass.get().generate(world, x, z);
    }
    if (sub.equals("pregenerate")) {
      ListenerClass.region = true;
    }
  }

  /** A player head whose profile carries the texture; the same texture gives the same head. */
  public static ItemStack createSkull(final String texture, final String id) {
    final ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
    final SkullMeta meta = (SkullMeta) skull.getItemMeta();
    final GameProfile profile = new GameProfile(
        UUID.nameUUIDFromBytes(texture.getBytes(StandardCharsets.UTF_8)), null);
    profile.getProperties().put("textures", new Property("textures", texture));
    try {
      final Field profileField = meta.getClass().getDeclaredField("profile");
      profileField.setAccessible(true);
      profileField.set(meta, profile);
    } catch (final ReflectiveOperationException e) {
      e.printStackTrace();
    }
    meta.setDisplayName(id);
    skull.setItemMeta(meta);
    return skull;
  }

  /** A copy of the head's item, null when no head has that name. */
  public static ItemStack getHead(final String name) {
    for (final Heads head : Heads.values()) {
      if (head.getName().equalsIgnoreCase(name)) {
        return head.getItemStack().clone();
      }
    }
    return null;
  }

  public static boolean langEquals(final String text, final String key) {
    return CreateLang.getString(null, key).equals(text);
  }

  /**
   * One value of an old stored Location text, such as
   * "Location{world=CraftWorld{name=world},x=16.0,y=100.0,z=-32.0,pitch=0.0,yaw=0.0}": "world"
   * gives the world's name. Null when the key is missing.
   */
  public static String getValue(final String entry, final String key) {
    final Matcher m = Pattern.compile((key.equals("world") ? "name" : "\\b" + key) + "=([^,}]*)")
        .matcher(entry);
    return m.find() ? m.group(1) : null;
  }
}
