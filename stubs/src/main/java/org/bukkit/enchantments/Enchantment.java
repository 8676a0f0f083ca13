// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.enchantments;

public enum Enchantment {
  FROST_WALKER, DURABILITY, THORNS, SILK_TOUCH
}
