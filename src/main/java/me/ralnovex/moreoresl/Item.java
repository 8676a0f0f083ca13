/*
 * Builds ItemStacks for the plugin's items from an id string. Leather armor ids are made locally
 * by getLeather with a dye color and, for some, enchantments from the config; every other id is
 * fetched through Main.getHead. getStack then sets a colored display name and up to three lore
 * lines from CreateLang, chosen by a second match on the id, and finally the stack size. The class
 * is used as one shared instance, created on the first get() call.
 */
package me.ralnovex.moreoresl;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;

public class Item {

  /**
   * Read for the Ice Boots enchantment levels and for the correct tool named in the Explosive Ore
   * lore.
   */
  Plugin plugin = Main.getPlugin(Main.class);
  private static Item instance;

  /**
   * Builds an item for the id in head. name is only used as the display name for the leather
   * pieces, and the line that sets the display name from head overwrites it. Returns null when no
   * item matches.
   */
  public ItemStack getStack(final String head, final String name, final int amount) {
    // Both matching chains below fill these lore slots; lore2 and lore3 are written only when lore
    // is non-null.
    ItemStack h = null;
    String lore = null;
    String lore2 = null;
    String lore3 = null;
    if (head.equalsIgnoreCase("dolphin pants")) {
      h = getLeather(Material.LEATHER_LEGGINGS, Color.AQUA, amount, name);

      lore = CreateLang.getString(null, "Dolphin Pants Lore 1");

      lore2 = CreateLang.getString(null, "Dolphin Pants/Drowned Chestplate Lore 2");
    } else if (head.equalsIgnoreCase("chestplate of the drowned")) {
      h = getLeather(Material.LEATHER_CHESTPLATE, Color.BLUE, amount, name);

      lore = CreateLang.getString(null, "Drowned Chestplate Lore 1");

      lore2 = CreateLang.getString(null, "Dolphin Pants/Drowned Chestplate Lore 2");
    } else if (head.equalsIgnoreCase("noncombustible boots")) {
      h = getLeather(Material.LEATHER_BOOTS, Color.MAROON, amount, name);
      lore = CreateLang.getString(null, "Noncombustible Boots Lore 1");
      lore2 = CreateLang.getString(null, "Noncombustible Boots Lore 2");
    } else if (head.toLowerCase().contains("corrupted") && !head.toLowerCase().contains("ore")) {
      // The material name comes from the id: Corrupted Boots gives LEATHER plus _BOOTS, that is
      // LEATHER_BOOTS. replaceAll is case-sensitive and only replaces Corrupted with a capital C
      // and a trailing space. head, not name, is passed as the display name.
      h = getLeather(Material.getMaterial(
          "LEATHER" + head.replaceAll("Corrupted ", "_").toUpperCase()), Color.BLACK, amount, head);
      lore = CreateLang.getString(null, "Corrupted Armor Lore 1");
      lore2 = CreateLang.getString(null, "Corrupted Armor Lore 2");
      lore3 = CreateLang.getString(ChatColor.YELLOW, "Corrupted Armor Lore 3");
    } else if (head.equalsIgnoreCase("ice boots")) {
      h = getLeather(Material.LEATHER_BOOTS, Color.AQUA, amount, name);
      lore = CreateLang.getString(ChatColor.AQUA, "Ice Boots Lore");
      // addUnsafeEnchantment accepts levels above the vanilla maximum, so the config values are
      // applied as written.
      h.addUnsafeEnchantment(Enchantment.FROST_WALKER,
          this.plugin.getConfig().getInt("Other.Ice Boots.Frost Walker"));
      h.addUnsafeEnchantment(Enchantment.DURABILITY,
          this.plugin.getConfig().getInt("Other.Ice Boots.Unbreaking"));
    } else {
      // A null from here makes the check below end the method with a null result.
      h = Main.getHead(head);
    }
    if (h == null) {
      return null;
    }
    // getItemMeta returns a copy, so the changes below take effect only through setItemMeta
    // further down.
    final ItemMeta meta = h.getItemMeta();
    // The name defaults to yellow; several branches below replace it with their own color.
    meta.setDisplayName(CreateLang.getString(ChatColor.YELLOW, head));
    // This chain is separate from the first one, so an id can match in both. Ice boots keeps the
    // lore set above and here only gains a new name and hidden enchantments.
    if (head.equalsIgnoreCase("Carrot Ore")) {
      lore = CreateLang.getString(ChatColor.GREEN, "Carrot Ore Lore");
    } else if (head.equalsIgnoreCase("Petrified Wood")) {
      lore = CreateLang.getString(ChatColor.YELLOW, "Petrified Wood Lore");
    } else if (head.equalsIgnoreCase("Health Ore")) {
      lore = CreateLang.getString(ChatColor.RED, "Health Ore Lore");
    } else if (head.equalsIgnoreCase("Medkit")) {
      lore = CreateLang.getString(ChatColor.DARK_RED, "Medkit Lore 1");
      lore2 = CreateLang.getString(ChatColor.DARK_RED, "Medkit Lore 2");
      meta.setDisplayName(CreateLang.getString(ChatColor.RED, head));
    } else if (head.equalsIgnoreCase("Liquid Ore")) {
      lore = CreateLang.getString(ChatColor.DARK_AQUA, "Liquid Ore Lore");
    } else if (head.equalsIgnoreCase("Liquid Ingot")) {
      lore = CreateLang.getString(ChatColor.AQUA, "Liquid Ingot Lore 1");
      lore2 = CreateLang.getString(ChatColor.AQUA, "Liquid Ingot Lore 2");
      lore3 = CreateLang.getString(ChatColor.AQUA, "Liquid Ingot Lore 3");
    } else if (head.equalsIgnoreCase("Scuba Helmet")) {
      lore = CreateLang.getString(ChatColor.DARK_BLUE, "Scuba Lore");
    } else if (head.equalsIgnoreCase("Golden Medkit")) {
      lore = CreateLang.getString(ChatColor.YELLOW, "Golden Medkit Lore 1");
      lore2 = CreateLang.getString(ChatColor.YELLOW, "Golden Medkit Lore 2");
      meta.setDisplayName(CreateLang.getString(ChatColor.GOLD, head));
    } else if (head.equalsIgnoreCase("Fire Ore")) {
      lore = CreateLang.getString(ChatColor.RED, "Fire Ore Lore");
      meta.setDisplayName(CreateLang.getString(ChatColor.DARK_RED, head));
    } else if (head.equalsIgnoreCase("Fire Crystal")) {
      lore = CreateLang.getString(ChatColor.GREEN, "Fire Crystal Lore 1");
      lore2 = CreateLang.getString(ChatColor.DARK_RED, "Fire Crystal Lore 2");
      lore3 = CreateLang.getString(ChatColor.DARK_RED, "Fire Crystal Lore 3");
      meta.setDisplayName(CreateLang.getString(ChatColor.RED, head));
    } else if (head.equalsIgnoreCase("Explosive Ore")) {
      // The [item] placeholder becomes the configured tool name with underscores shown as spaces,
      // so DIAMOND_PICKAXE reads DIAMOND PICKAXE.
      lore = CreateLang.getString(ChatColor.RED, "Explosive Ore Lore 1")
          .replace("[item]",
              this.plugin.getConfig().getString("Ores.Explosive Ore.Correct Tool").replace('_', ' '));
      lore2 = CreateLang.getString(ChatColor.DARK_GRAY, "Explosive Ore Lore 2");
    } else if (head.equalsIgnoreCase("Pearl Fragment")) {
      lore = CreateLang.getString(ChatColor.DARK_PURPLE, "Pearl Fragment Lore 1");
      lore2 = CreateLang.getString(ChatColor.DARK_PURPLE, "Pearl Fragment Lore 2");
      meta.setDisplayName(CreateLang.getString(ChatColor.LIGHT_PURPLE, head));
    } else if (head.equalsIgnoreCase("Upgraded Pearl")) {
      lore = CreateLang.getString(ChatColor.LIGHT_PURPLE, "Upgraded Pearl Lore");
      meta.setDisplayName(CreateLang.getString(ChatColor.DARK_PURPLE, head));
    } else if (head.equalsIgnoreCase("Rush Pearl")) {
      lore = CreateLang.getString(ChatColor.RED, "Rush Pearl Lore");
      meta.setDisplayName(CreateLang.getString(ChatColor.DARK_RED, head));
    } else if (head.equalsIgnoreCase("Corrupted Ore")) {
      lore = CreateLang.getString(ChatColor.BOLD, "Corrupted Ore Lore 1");
      lore2 = CreateLang.getString(ChatColor.BOLD, "Corrupted Ore Lore 2");
      meta.setDisplayName(CreateLang.getString(ChatColor.BOLD, head));
    } else if (head.equalsIgnoreCase("Pure Corruption")) {
      lore = CreateLang.getString(ChatColor.BOLD, "Pure Corruption Lore 1");
      lore2 = CreateLang.getString(ChatColor.BOLD, "Pure Corruption Lore 2");
      lore3 = CreateLang.getString(ChatColor.BOLD, "Pure Corruption Lore 3");
      meta.setDisplayName(CreateLang.getString(ChatColor.BOLD, head));
    } else if (head.equalsIgnoreCase("Hardened End Stone")) {
      lore = CreateLang.getString(ChatColor.GOLD, "Hardened End Stone Lore 1");
      lore2 = CreateLang.getString(ChatColor.GOLD, "Hardened End Stone Lore 2");
    } else if (head.equalsIgnoreCase("ice ore")) {
      meta.setDisplayName(CreateLang.getString(ChatColor.DARK_AQUA, head));
      lore = CreateLang.getString(ChatColor.AQUA, "Ice Ore Lore");
    } else if (head.equalsIgnoreCase("ice boots")) {
      meta.setDisplayName(CreateLang.getString(ChatColor.DARK_AQUA, head));
      meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
    } else if (head.equalsIgnoreCase("ice helmet")) {
      meta.setDisplayName(CreateLang.getString(ChatColor.AQUA, head));
      lore = CreateLang.getString(ChatColor.DARK_AQUA, "Ice Helmet Lore");
    }
    // Lines are added in order and nulls are skipped, so a lore3 set without lore2 becomes the
    // second line.
    if (lore != null) {
      final List<String> loreLines = new ArrayList<>();
      loreLines.add(lore);
      if (lore2 != null) {
        loreLines.add(lore2);
      }
      if (lore3 != null) {
        loreLines.add(lore3);
      }
      meta.setLore(loreLines);
    }
    h.setItemMeta(meta);
    // The amount is set here as well because the head path never passes it to Main.getHead.
    h.setAmount(amount);
    return h;
  }

  /**
   * The meta is cast to LeatherArmorMeta, so mat must be a leather armor material.
   */
  private ItemStack getLeather(final Material mat, final Color color, final int amount,
      final String name) {
    final ItemStack h = new ItemStack(mat, amount);
    final LeatherArmorMeta meta = (LeatherArmorMeta) h.getItemMeta();
    meta.setColor(color);
    meta.setDisplayName(name);
    if (Main.langEquals(name, "Corrupted Chestplate")) {
      meta.addEnchant(Enchantment.THORNS, 1, false);
    }
    h.setItemMeta(meta);
    return h;
  }

  /**
   * Creates the shared instance on the first call and returns that same instance afterwards.
   */
  public static Item get() {
    if (instance == null) {
      instance = new Item();
    }
    return instance;
  }
}
