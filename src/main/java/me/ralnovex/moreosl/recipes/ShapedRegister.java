package me.ralnovex.moreosl.recipes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ralnovex.moreoresl.Item;
import me.ralnovex.moreoresl.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

/**
 * A shaped recipe of heads: the server matches it by materials, and craftEvent checks the exact
 * heads against ingredients.
 */
public class ShapedRegister {

  public static List<ShapedRegister> recipes = new ArrayList<>();

  public NamespacedKey key;
  /** A space stands for an empty slot. */
  public String[] rows;
  public Map<Character, ItemStack> ingredients = new HashMap<>();
  public ItemStack output;

  /**
   * Registers the recipe for the item id. The ingredients are pairs of a character of the rows
   * and either a head or item id (a String) or a Material.
   */
  public ShapedRegister(final String id, final String[] rows, final Object... ingredients) {
    this.key = new NamespacedKey(Main.instance, id.replace(' ', '_'));
    this.rows = rows;
    this.output = Item.get().getStack(id, ChatColor.YELLOW + id, 1);
    final ShapedRecipe recipe = new ShapedRecipe(key, output).shape(rows);
    for (int i = 0; i < ingredients.length; i += 2) {
      final ItemStack stack = ShapelessRegister.stack(ingredients[i + 1]);
      this.ingredients.put((Character) ingredients[i], stack);
      recipe.setIngredient((Character) ingredients[i], stack.getType());
    }
    Bukkit.addRecipe(recipe);
    recipes.add(this);
  }
}
