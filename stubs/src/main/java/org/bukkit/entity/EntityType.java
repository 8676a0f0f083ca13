// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.entity;

public enum EntityType {
  EXPERIENCE_ORB, SPLASH_POTION, ZOMBIE
}
