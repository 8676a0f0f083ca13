// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ThrownPotion extends Entity {
  private ItemStack item;

  public ThrownPotion(final Location location) {
    super(location);
  }

  public ItemStack getItem() {
    return item;
  }

  public void setItem(final ItemStack item) {
    this.item = item;
  }
}
