// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
  private final World world;
  private double x;
  private double y;
  private double z;
  private float yaw;
  private float pitch;

  public Location(final World world, final double x, final double y, final double z) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public World getWorld() {
    return world;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  public int getBlockX() {
    return (int) Math.floor(x);
  }

  public int getBlockY() {
    return (int) Math.floor(y);
  }

  public int getBlockZ() {
    return (int) Math.floor(z);
  }

  public Block getBlock() {
    return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
  }

  public Chunk getChunk() {
    return world.getChunkAt(getBlockX() >> 4, getBlockZ() >> 4);
  }

  public Location add(final double dx, final double dy, final double dz) {
    x += dx;
    y += dy;
    z += dz;
    return this;
  }

  public Location add(final Vector v) {
    return add(v.getX(), v.getY(), v.getZ());
  }

  /** The unit vector this location faces, from its yaw and pitch. */
  public Vector getDirection() {
    final double yawR = Math.toRadians(yaw);
    final double pitchR = Math.toRadians(pitch);
    return new Vector(-Math.cos(pitchR) * Math.sin(yawR), -Math.sin(pitchR),
        Math.cos(pitchR) * Math.cos(yawR));
  }

  public Location setDirection(final Vector v) {
    // Yaw comes out from -180 to 180 degrees, where Bukkit gives 0 to 360.
    yaw = (float) Math.toDegrees(Math.atan2(-v.getX(), v.getZ()));
    pitch = (float) Math.toDegrees(Math.atan2(-v.getY(), Math.hypot(v.getX(), v.getZ())));
    return this;
  }

  @Override
  public Location clone() {
    try {
      return (Location) super.clone();
    } catch (final CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public boolean equals(final Object o) {
    if (!(o instanceof Location)) {
      return false;
    }
    final Location l = (Location) o;
    // Doubles compare with ==, so 0.0 equals -0.0 here, unlike Bukkit's bitwise comparison.
    return world == l.world && x == l.x && y == l.y && z == l.z && yaw == l.yaw && pitch == l.pitch;
  }

  @Override
  public int hashCode() {
    return Objects.hash(world, x, y, z, yaw, pitch);
  }
}
