// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.command;

import java.util.List;

/** A command of plugin.yml. */
public class PluginCommand extends Command {
  private final String usage;
  private CommandExecutor executor;
  private TabCompleter completer;

  public PluginCommand(final String name, final String usage) {
    super(name);
    this.usage = usage;
  }

  public void setExecutor(final CommandExecutor executor) {
    this.executor = executor;
  }

  public void setTabCompleter(final TabCompleter completer) {
    this.completer = completer;
  }

  /** An executor that returns false has the usage sent to the sender. */
  public boolean execute(final CommandSender sender, final String label, final String[] args) {
    if (!executor.onCommand(sender, this, label, args)) {
      sender.sendMessage(usage.replace("<command>", label));
    }
    return true;
  }

  public List<String> tabComplete(final CommandSender sender, final String alias,
      final String[] args) {
    return completer.onTabComplete(sender, this, alias, args);
  }
}
