/*
 * Supplies tab completions for the moreores command, to players only. For the first argument it
 * offers every head and item name as translated by CreateLang, with color codes stripped and
 * spaces turned into underscores, plus six subcommands. For the second argument after remove,
 * clear, generate or pregenerate it offers the loaded world names. All candidates are then kept
 * only if they start with the argument being typed, ignoring case.
 */
package me.ralnovex.moreoresl;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ConstructTabCompleter implements TabCompleter {

  @Override
  public List<String> onTabComplete(final CommandSender sender, final Command cmd,
      final String alias, final String[] args) {
    if (!(sender instanceof Player && cmd.getName().equalsIgnoreCase("moreores"))) {
      // Returning null instead of an empty list lets Bukkit fall back to its default completion,
      // such as online player names.
      return null;
    }
    final List<String> list = new ArrayList<>();
    if (args.length == 1) {
      // MAIN OPTIONS
      for (final Heads head : Heads.values()) {
        list.add(
            ChatColor.stripColor(CreateLang.getString(null, head.getName()).replace(' ', '_')));
      }
      for (final String item : Main.item) {
        list.add(
            ChatColor.stripColor(CreateLang.getString(null, item).replace(' ', '_')));
      }
      list.add("remove");
      list.add("clear");
      list.add("generate");
      list.add("pregenerate");
      list.add("menu");
      list.add("reload");
    } else if (args.length == 2 && (args[0].equalsIgnoreCase("remove")
        || args[0].equalsIgnoreCase("clear") || args[0].equalsIgnoreCase("generate")
        || args[0].equalsIgnoreCase("pregenerate"))) {
      // WORLD OPTIONS
      if (!Bukkit.getWorlds().isEmpty()) {
        for (final World world : Bukkit.getWorlds()) {
          list.add(world.getName().replace(' ', '_'));
        }
      }
    }
    // Example: with re typed as the last argument, remove and reload pass, along with any
    // translated name starting with re.
    final List<String> result = new ArrayList<>();
    for (final String r : list) {
      if (r.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
        result.add(r);
      }
    }
    return result;
  }
}
