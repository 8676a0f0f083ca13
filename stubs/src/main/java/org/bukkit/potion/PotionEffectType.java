// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
  SLOW, WITHER, ABSORPTION, DAMAGE_RESISTANCE, FAST_DIGGING, WATER_BREATHING, SPEED, FIRE_RESISTANCE, HARM, POISON;

  public String getName() {
    return name();
  }
}
