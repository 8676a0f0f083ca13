package me.ralnovex.moreosl.recipes;

import java.util.ArrayList;
import java.util.List;

import me.ralnovex.moreoresl.Item;
import me.ralnovex.moreoresl.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * A shapeless recipe of a single head, which craftEvent checks as the one filled slot.
 */
public class ShapelessRegister {

  public static List<ShapelessRegister> recipes = new ArrayList<>();

  public NamespacedKey key;
  public List<ItemStack> ingredients = new ArrayList<>();
  public ItemStack output;

  public ShapelessRegister(final String id, final String head) {
    this.key = new NamespacedKey(Main.instance, id.replace(' ', '_'));
    this.output = Item.get().getStack(id, ChatColor.YELLOW + id, 1);
    this.ingredients.add(stack(head));
    Bukkit.addRecipe(new ShapelessRecipe(key, output).addIngredient(Material.SKULL_ITEM));
    recipes.add(this);
  }

  /** A Material as a plain item, an id as Item.getStack gives it. */
  static ItemStack stack(final Object ingredient) {
    return ingredient instanceof Material ? new ItemStack((Material) ingredient)
        : Item.get().getStack((String) ingredient, ChatColor.YELLOW + (String) ingredient, 1);
  }
}
