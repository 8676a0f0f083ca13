// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** A dropped item lying in the world. */
public class Item extends Entity {
  private final ItemStack stack;

  public Item(final Location location, final ItemStack stack) {
    super(location);
    this.stack = stack;
  }

  public ItemStack getItemStack() {
    return stack;
  }
}
