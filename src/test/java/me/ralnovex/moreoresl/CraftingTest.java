/*
 * Fills a crafting grid with heads and checks the result: the server matches recipes by material,
 * and the plugin then keeps or clears the result by the exact heads.
 */
package me.ralnovex.moreoresl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CraftingTest extends PluginTest {
  /** The result of a grid whose rows use 'H' for the head and ' ' for an empty slot. */
  private Material craft(final String head, final String... rows) {
    final ItemStack ore = give(head);
    final ItemStack[] matrix = new ItemStack[9];
    for (int i = 0; i < 9; i++) {
      // Slot i is row i / 3, column i % 3, so slot 5 reads row 1, column 2.
      matrix[i] = rows[i / 3].charAt(i % 3) == 'H' ? ore.clone() : null;
    }
    final CraftingInventory grid = new CraftingInventory();
    grid.setMatrix(matrix);
    return grid.getResult() == null ? null : grid.getResult().getType();
  }

  @Test
  void exactHeadsCraftTheItem() {
    final CraftingInventory grid = new CraftingInventory();
    final ItemStack ice = give("Ice_Ore");
    grid.setMatrix(new ItemStack[] {ice, ice, ice, ice, null, ice, null, null, null});
    assertEquals(give("Ice_Helmet"), grid.getResult());
  }

  @Test
  void shapesAnywhereSameRowsAndSingleHeads() {
    // A shape may sit anywhere in the grid, so the helmet in the lower two rows still gives the
    // Corrupted Helmet.
    assertEquals(Material.LEATHER_HELMET, craft("Corrupted_Ore", "   ", "HHH", "H H"));
    // Fire Ore has no helmet, so the shared helmet rows give no result.
    assertEquals(Material.AIR, craft("Fire_Ore", "HHH", "H H", "   "));
    assertEquals(Material.SKULL_ITEM, craft("Corrupted_Ore", "HH ", "HH ", "   "));
    assertEquals(Material.SKULL_ITEM, craft("Corrupted_Ore", "   ", " HH", " HH"));
    assertEquals(Material.AIR, craft("Ice_Ore", "   ", " HH", " HH"));
    assertEquals(Material.SKULL_ITEM, craft("Liquid_Ore", "   ", " H ", "   "));
    // The shapeless recipe takes any skull, but a single Fire Ore is no recipe's head, so the
    // result is cleared.
    assertEquals(Material.AIR, craft("Fire_Ore", "   ", "   ", "  H"));
  }
}
