// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
  private final UUID uuid = UUID.randomUUID();
  private Location location;
  private Vector velocity = new Vector(0, 0, 0);

  public Entity(final Location location) {
    this.location = location.clone();
  }

  public UUID getUniqueId() {
    return uuid;
  }

  public Location getLocation() {
    return location.clone();
  }

  public World getWorld() {
    return location.getWorld();
  }

  public boolean teleport(final Location to) {
    location = to.clone();
    return true;
  }

  public Vector getVelocity() {
    // Returns the stored Vector itself, where Bukkit returns a new one.
    return velocity;
  }

  public void setVelocity(final Vector velocity) {
    this.velocity = velocity;
  }
}
