/*
 * Checks where ores grow as the player enters chunks: how many kinds each world gets, where in the
 * chunk they sit, how the config's world filters decide, and how region mode treats a populated
 * chunk.
 */
package me.ralnovex.moreoresl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.junit.jupiter.api.Test;

class GenerationTest extends PluginTest {
  @Test
  void enteringChunksGrowsEachWorldsOresInItsStone() throws Exception {
    final String[] worlds = {"world", "world_nether", "world_the_end"};
    final int[] kinds = {8, 3, 4};
    // Position 40,40 falls in chunk 2,2 of each world, which gets 8, 3 or 4 kinds of ore in turn.
    for (int w = 0; w < 3; w++) {
      move(server.getWorld(worlds[w]), 40, 40);
      tick(40);
      final Chunk chunk = server.getWorld(worlds[w]).getChunkAt(2, 2);
      assertEquals(kinds[w], ores(chunk).size());
      // i walks every block as x = i % 16, z = i / 16 % 16, y = i / 256, so i = 300 gives x 12, z
      // 2, y 1. Every skull must lie at least one block in from the chunk's sides and between y 5
      // and 60.
      for (int i = 0; i < 16 * 16 * World.HEIGHT; i++) {
        final int x = i % 16;
        final int y = i / 256;
        final int z = i / 16 % 16;
        if (chunk.getBlock(x, y, z).getType() == Material.SKULL) {
          assertTrue(x >= 1 && x <= 14 && z >= 1 && z <= 14 && y >= 5 && y <= 60);
        }
      }
    }
  }

  @Test
  void worldFiltersDecideWhereOresGrowOrGo() throws Exception {
    // Each move enters a new chunk under new settings: x 40, 72 and 104 fall in chunks 2, 4 and 6.
    config().set("Enabled", false);
    move(world, 40, 40);
    config().set("Enabled", true);
    config().set("Worlds", Collections.singletonList("world"));
    move(world, 72, 40);
    config().set("All Worlds", false);
    move(world, 104, 40);
    move(server.getWorld("world_nether"), 40, 40);
    tick(40);
    // Only the chunk entered with All Worlds off and world listed gets ores, and the unlisted
    // nether gets none.
    assertTrue(ores(world.getChunkAt(2, 2)).isEmpty());
    assertTrue(ores(world.getChunkAt(4, 2)).isEmpty());
    assertEquals(8, ores(world.getChunkAt(6, 2)).size());
    assertTrue(ores(server.getWorld("world_nether").getChunkAt(2, 2)).isEmpty());
    config().set("Worlds", Collections.emptyList());
    // With world under Remove Ores, entering chunk 6,2 again takes its ores out.
    config().set("Remove Ores", Collections.singletonList("world"));
    move(world, 104, 40);
    assertTrue(ores(world.getChunkAt(6, 2)).isEmpty());
  }

  @Test
  void regionModeRegrowsOrForgetsPopulatedChunks() throws Exception {
    run("moreores pregenerate");
    tick(40);
    final Chunk chunk = world.getChunkAt(0, 0);
    run("moreores remove");
    // In region mode the populate event refills the cleared chunk.
    call(new ChunkPopulateEvent(chunk));
    tick(40);
    assertEquals(8, ores(chunk).size());
    run("moreores remove");
    config().set("Pregeneration Mode", false);
    // With Pregeneration Mode off, the event leaves the chunk bare. Entering it afterwards (8,8
    // lies in chunk 0,0) grows its ores, so it is no longer held as handled.
    call(new ChunkPopulateEvent(chunk));
    tick(40);
    assertTrue(ores(chunk).isEmpty());
    move(world, 8, 8);
    tick(40);
    assertEquals(8, ores(chunk).size());
  }
}
