// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/** Raw slots count the top inventory first, then the player's. */
public class InventoryView {
  private final Player player;
  private final Inventory top;
  private ItemStack cursor = new ItemStack(Material.AIR);

  public InventoryView(final Player player, final Inventory top) {
    this.player = player;
    this.top = top;
  }

  public Player getPlayer() {
    return player;
  }

  public String getTitle() {
    return top.getTitle();
  }

  public Inventory getTopInventory() {
    return top;
  }

  public Inventory getBottomInventory() {
    return player.getInventory();
  }

  /** The inventory that holds the raw slot. */
  public Inventory getInventory(final int rawSlot) {
    return rawSlot < top.getSize() ? top : getBottomInventory();
  }

  public ItemStack getItem(final int rawSlot) {
    return getInventory(rawSlot).getItem(rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize());
  }

  public void setItem(final int rawSlot, final ItemStack item) {
    getInventory(rawSlot).setItem(rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize(), item);
  }

  public ItemStack getCursor() {
    return cursor;
  }

  public void setCursor(final ItemStack item) {
    cursor = item == null ? new ItemStack(Material.AIR) : item;
  }
}
