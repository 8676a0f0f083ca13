// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

public enum SkullType {
  PLAYER
}
