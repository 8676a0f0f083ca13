// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.attribute;

public class AttributeInstance {
  private final double value;

  public AttributeInstance(final double value) {
    this.value = value;
  }

  public double getValue() {
    return value;
  }
}
