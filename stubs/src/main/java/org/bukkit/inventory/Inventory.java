// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
  private final InventoryType type;
  private final ItemStack[] items;
  private final String title;

  public Inventory(final InventoryType type, final int size, final String title) {
    this.type = type;
    this.items = new ItemStack[size];
    this.title = title;
  }

  public InventoryType getType() {
    return type;
  }

  public int getSize() {
    return items.length;
  }

  public String getTitle() {
    return title;
  }

  public ItemStack getItem(final int slot) {
    return items[slot];
  }

  public void setItem(final int slot, final ItemStack item) {
    items[slot] = item;
  }

  /** Each stack goes to the first empty storage slot; what finds none is handed back. */
  public HashMap<Integer, ItemStack> addItem(final ItemStack... stacks) {
    final HashMap<Integer, ItemStack> left = new HashMap<>();
    final int storage = type == InventoryType.PLAYER ? 36 : items.length;
    for (int i = 0; i < stacks.length; i++) {
      int slot = 0;
      while (slot < storage && items[slot] != null && items[slot].getType() != Material.AIR) {
        slot++;
      }
      if (slot < storage) {
        items[slot] = stacks[i];
      } else {
        left.put(i, stacks[i]);
      }
    }
    return left;
  }
}
