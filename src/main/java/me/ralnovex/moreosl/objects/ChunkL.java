package me.ralnovex.moreosl.objects;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/**
 * The chunks handled while the server runs, each by the location of its corner block at y 100.
 */
public class ChunkL {

  private static final List<Location> chunks = new ArrayList<>();

  public ChunkL() {
  }

  public ChunkL(final Location location) {
    chunks.add(location);
  }

  public static boolean isChunkLoc(final Location location) {
    return chunks.contains(location);
  }

  public void remove(final Location location) {
    chunks.remove(location);
  }

  public static List<Location> getChunks() {
    return chunks;
  }
}
