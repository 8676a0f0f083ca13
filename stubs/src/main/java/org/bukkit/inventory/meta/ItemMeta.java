// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/** Collections are replaced, never changed in place, so that a clone shares nothing mutable. */
public class ItemMeta implements Cloneable {
  private String displayName;
  private List<String> lore;
  private Set<ItemFlag> flags = new HashSet<>();
  private Map<Enchantment, Integer> enchants = new HashMap<>();

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(final String displayName) {
    this.displayName = displayName;
  }

  public boolean hasLore() {
    return lore != null && !lore.isEmpty();
  }

  public List<String> getLore() {
    return lore == null ? null : new ArrayList<>(lore);
  }

  public void setLore(final List<String> lore) {
    this.lore = lore == null ? null : new ArrayList<>(lore);
  }

  public void addItemFlags(final ItemFlag... add) {
    flags = new HashSet<>(flags);
    flags.addAll(Arrays.asList(add));
  }

  /**
   * The level limits are never checked here, and a repeated enchantment gives false; the server
   * checks the level range unless told not to, and gives true when a level changes.
   */
  public boolean addEnchant(final Enchantment enchantment, final int level,
      final boolean ignoreLevelRestriction) {
    enchants = new HashMap<>(enchants);
    return enchants.put(enchantment, level) == null;
  }

  public boolean hasEnchant(final Enchantment enchantment) {
    return enchants.containsKey(enchantment);
  }

  public int getEnchantLevel(final Enchantment enchantment) {
    return enchants.getOrDefault(enchantment, 0);
  }

  /** What equality compares. */
  protected List<Object> fields() {
    return new ArrayList<>(Arrays.asList(getClass(), displayName, lore, flags, enchants));
  }

  @Override
  public boolean equals(final Object o) {
    return o instanceof ItemMeta && fields().equals(((ItemMeta) o).fields());
  }

  @Override
  public int hashCode() {
    return fields().hashCode();
  }

  @Override
  public ItemMeta clone() {
    try {
      return (ItemMeta) super.clone();
    } catch (final CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
