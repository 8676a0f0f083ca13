// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class ExperienceOrb extends Entity {
  private int experience;

  public ExperienceOrb(final Location location) {
    super(location);
  }

  public int getExperience() {
    return experience;
  }

  public void setExperience(final int experience) {
    this.experience = experience;
  }
}
