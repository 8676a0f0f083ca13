// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe, Keyed {
  private final NamespacedKey key;
  private final ItemStack result;
  private final Map<Character, Material> ingredients = new HashMap<>();
  private String[] rows;

  public ShapedRecipe(final NamespacedKey key, final ItemStack result) {
    this.key = key;
    this.result = result;
  }

  /**
   * Bukkit throws for a shape that is not 1 to 3 rows of 1 to 3 characters, but this stub accepts
   * any shape.
   */
  public ShapedRecipe shape(final String... shape) {
    this.rows = shape;
    return this;
  }

  /**
   * Bukkit throws for a character that is not in the shape, but this stub stores it anyway.
   */
  public ShapedRecipe setIngredient(final char c, final Material material) {
    ingredients.put(c, material);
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

  /** Whether the shape's materials lie at some place in the 3 by 3 grid, all else empty. */
  boolean matches(final ItemStack[] matrix) {
    int width = 0;
    for (final String row : rows) {
      width = Math.max(width, row.length());
    }
    for (int dy = 0; dy + rows.length <= 3; dy++) {
      for (int dx = 0; dx + width <= 3; dx++) {
        boolean fits = true;
        for (int i = 0; i < 9; i++) {
          final int r = i / 3 - dy;
          final int c = i % 3 - dx;
          final char ch = r >= 0 && r < rows.length && c >= 0 && c < rows[r].length()
              ? rows[r].charAt(c) : ' ';
          fits &= ingredients.get(ch) == CraftingInventory.material(matrix, i);
        }
        if (fits) {
          return true;
        }
      }
    }
    return false;
  }
}
