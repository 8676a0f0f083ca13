// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;

/** Slot 0 is the result, 1 to 9 the grid. */
public class CraftingInventory extends Inventory {
  public CraftingInventory() {
    super(InventoryType.WORKBENCH, 10, "container.crafting");
  }

  public ItemStack[] getMatrix() {
    final ItemStack[] matrix = new ItemStack[9];
    for (int i = 0; i < 9; i++) {
      matrix[i] = getItem(i + 1);
    }
    return matrix;
  }

  /**
   * Lays the grid, as a player does: the first server recipe whose materials match gives the
   * result, and PrepareItemCraftEvent is called with it.
   */
  public void setMatrix(final ItemStack[] matrix) {
    for (int i = 0; i < 9; i++) {
      setItem(i + 1, matrix[i]);
    }
    Recipe recipe = null;
    for (final Iterator<Recipe> it = Bukkit.getServer().recipeIterator(); it.hasNext() && recipe == null;) {
      final Recipe next = it.next();
      if (next instanceof ShapedRecipe ? ((ShapedRecipe) next).matches(matrix)
          : ((ShapelessRecipe) next).matches(matrix)) {
        recipe = next;
      }
    }
    setResult(recipe == null ? null : recipe.getResult().clone());
    Bukkit.getServer().getPluginManager().callEvent(new PrepareItemCraftEvent(this, recipe));
  }

  public ItemStack getResult() {
    return getItem(0);
  }

  public void setResult(final ItemStack result) {
    setItem(0, result);
  }

  /** The grid's material in a slot, null for an empty one. */
  static Material material(final ItemStack[] matrix, final int slot) {
    return matrix[slot] == null || matrix[slot].getType() == Material.AIR ? null
        : matrix[slot].getType();
  }
}
