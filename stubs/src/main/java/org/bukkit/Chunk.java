// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;

public class Chunk {
  private final World world;
  private final int x;
  private final int z;

  public Chunk(final World world, final int x, final int z) {
    this.world = world;
    this.x = x;
    this.z = z;
  }

  public World getWorld() {
    return world;
  }

  public int getX() {
    return x;
  }

  public int getZ() {
    return z;
  }

  /** The block at chunk-relative x and z. */
  public Block getBlock(final int bx, final int y, final int bz) {
    return world.getBlockAt(16 * x + bx, y, 16 * z + bz);
  }
}
