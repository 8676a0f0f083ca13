// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.event.Event;

public class ChunkPopulateEvent extends Event {
  private final Chunk chunk;

  public ChunkPopulateEvent(final Chunk chunk) {
    this.chunk = chunk;
  }

  public Chunk getChunk() {
    return chunk;
  }

  public World getWorld() {
    return chunk.getWorld();
  }
}
