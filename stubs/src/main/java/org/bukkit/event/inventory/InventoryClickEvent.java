// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
  private final InventoryView view;
  private final int rawSlot;
  private final ClickType click;

  public InventoryClickEvent(final InventoryView view, final int rawSlot, final ClickType click) {
    this.view = view;
    this.rawSlot = rawSlot;
    this.click = click;
  }

  public InventoryView getView() {
    return view;
  }

  public int getRawSlot() {
    return rawSlot;
  }

  public ClickType getClick() {
    return click;
  }

  public Inventory getClickedInventory() {
    // A raw slot outside the window, such as -999, is taken as the top inventory here, where
    // Bukkit gives null.
    return view.getInventory(rawSlot);
  }

  public ItemStack getCurrentItem() {
    return view.getItem(rawSlot);
  }

  public void setCurrentItem(final ItemStack item) {
    view.setItem(rawSlot, item);
  }

  public ItemStack getCursor() {
    return view.getCursor();
  }

  public void setCursor(final ItemStack item) {
    view.setCursor(item);
  }

  public Player getWhoClicked() {
    return view.getPlayer();
  }
}
