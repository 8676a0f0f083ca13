// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/** Slot 0 is the main hand, 36 to 39 boots to helmet, 40 the off hand. */
public class EntityEquipment extends Inventory {
  public EntityEquipment() {
    super(InventoryType.PLAYER, 41, "container.inventory");
  }

  private ItemStack hand(final int slot) {
    return getItem(slot) == null ? new ItemStack(Material.AIR) : getItem(slot);
  }

  public ItemStack getItemInMainHand() {
    // The main hand is always slot 0 here; Bukkit uses the player's selected hotbar slot.
    return hand(0);
  }

  public void setItemInMainHand(final ItemStack item) {
    setItem(0, item);
  }

  public ItemStack getItemInOffHand() {
    return hand(40);
  }

  public ItemStack getBoots() {
    return getItem(36);
  }

  public void setBoots(final ItemStack item) {
    setItem(36, item);
  }

  public ItemStack getLeggings() {
    return getItem(37);
  }

  public void setLeggings(final ItemStack item) {
    setItem(37, item);
  }

  public ItemStack getChestplate() {
    return getItem(38);
  }

  public void setChestplate(final ItemStack item) {
    setItem(38, item);
  }

  public ItemStack getHelmet() {
    return getItem(39);
  }

  public void setHelmet(final ItemStack item) {
    setItem(39, item);
  }

  public ItemStack[] getArmorContents() {
    return new ItemStack[] {getBoots(), getLeggings(), getChestplate(), getHelmet()};
  }
}
