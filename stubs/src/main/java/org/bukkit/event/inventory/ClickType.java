// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.event.inventory;

public enum ClickType {
  LEFT, SHIFT_LEFT, SHIFT_RIGHT, MIDDLE, DOUBLE_CLICK
}
