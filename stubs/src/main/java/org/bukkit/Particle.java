// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

public enum Particle {
  BLOCK_CRACK, SMOKE_LARGE, HEART, ITEM_CRACK, FLAME, LAVA
}
