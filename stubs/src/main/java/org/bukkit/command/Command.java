// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.command;

public class Command {
  private final String name;

  public Command(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
