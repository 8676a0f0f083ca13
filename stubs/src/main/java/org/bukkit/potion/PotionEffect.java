// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.potion;

public class PotionEffect {
  private final PotionEffectType type;
  private final int duration;
  private final int amplifier;

  public PotionEffect(final PotionEffectType type, final int duration, final int amplifier) {
    this.type = type;
    this.duration = duration;
    this.amplifier = amplifier;
  }

  /**
   * The ambient and particles flags are dropped, whereas Bukkit's effect keeps both.
   */
  public PotionEffect(final PotionEffectType type, final int duration, final int amplifier,
      final boolean ambient, final boolean particles) {
    this(type, duration, amplifier);
  }

  public PotionEffectType getType() {
    return type;
  }

  public int getDuration() {
    return duration;
  }

  public int getAmplifier() {
    return amplifier;
  }
}
