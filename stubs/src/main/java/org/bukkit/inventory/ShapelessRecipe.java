// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe implements Recipe, Keyed {
  private final NamespacedKey key;
  private final ItemStack result;
  private final List<Material> ingredients = new ArrayList<>();

  public ShapelessRecipe(final NamespacedKey key, final ItemStack result) {
    this.key = key;
    this.result = result;
  }

  /**
   * This stub has no limit, unlike Bukkit, which throws once a recipe would exceed nine
   * ingredients.
   */
  public ShapelessRecipe addIngredient(final Material material) {
    ingredients.add(material);
    return this;
  }

  @Override
  public NamespacedKey getKey() {
    return key;
  }

  @Override
  public ItemStack getResult() {
    return result;
  }

  /** Whether the grid holds exactly these materials, anywhere. */
  boolean matches(final ItemStack[] matrix) {
    final List<Material> left = new ArrayList<>(ingredients);
    for (int i = 0; i < 9; i++) {
      final Material material = CraftingInventory.material(matrix, i);
      if (material != null && !left.remove(material)) {
        return false;
      }
    }
    return left.isEmpty();
  }
}
