// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {
  private Material type;
  private int amount;
  private short durability;
  private ItemMeta meta;

  public ItemStack(final Material type) {
    this(type, 1);
  }

  public ItemStack(final Material type, final int amount) {
    this(type, amount, (short) 0);
  }

  public ItemStack(final Material type, final int amount, final short durability) {
    this.type = type;
    this.amount = amount;
    this.durability = durability;
    this.meta = type == Material.SKULL_ITEM ? new SkullMeta()
        : type.name().startsWith("LEATHER_") ? new LeatherArmorMeta()
            : type == Material.SPLASH_POTION ? new PotionMeta() : new ItemMeta();
  }

  public Material getType() {
    return type;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(final int amount) {
    this.amount = amount;
  }

  public short getDurability() {
    return durability;
  }

  public void setDurability(final short durability) {
    this.durability = durability;
  }

  /** A copy of the meta; setItemMeta writes it back. */
  public ItemMeta getItemMeta() {
    // Even AIR has a meta here; Bukkit gives null for AIR.
    return meta.clone();
  }

  public boolean setItemMeta(final ItemMeta meta) {
    // Any meta is stored and true returned, and null throws here; Bukkit returns false for meta
    // unfit for the type, and null clears the meta.
    this.meta = meta.clone();
    return true;
  }

  public void addUnsafeEnchantment(final Enchantment enchantment, final int level) {
    meta.addEnchant(enchantment, level, true);
  }

  public boolean containsEnchantment(final Enchantment enchantment) {
    return meta.hasEnchant(enchantment);
  }

  public int getEnchantmentLevel(final Enchantment enchantment) {
    return meta.getEnchantLevel(enchantment);
  }

  @Override
  public ItemStack clone() {
    try {
      final ItemStack copy = (ItemStack) super.clone();
      copy.meta = meta.clone();
      return copy;
    } catch (final CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public boolean equals(final Object o) {
    if (!(o instanceof ItemStack)) {
      return false;
    }
    final ItemStack s = (ItemStack) o;
    return type == s.type && amount == s.amount && durability == s.durability && meta.equals(s.meta);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, amount, durability, meta);
  }
}
