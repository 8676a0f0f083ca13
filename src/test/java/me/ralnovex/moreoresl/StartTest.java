/*
 * Checks that enabling the plug-in writes its data files, adds recipes and tab-completes its
 * command, and that chunks the player enters are stored on stop and get ore heads only once, even
 * across restarts. The last test writes an old single-list storage file and turns on generation on
 * update, then expects that chunk to be filled and the file rewritten in the per-world layout at
 * version 3.
 */
package me.ralnovex.moreoresl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {
  @Test
  void startSetsUpAndStopStoresHandledChunks() {
    assertTrue(data("config.yml").isFile() && data("lang.yml").isFile());
    assertTrue(data("Storage.yml").isFile());
    assertTrue(server.recipeIterator().hasNext());
    assertTrue(server.getPluginCommand("moreores").tabComplete(player, "moreores",
        new String[] {"men"}).contains("menu"));
    move(world, 40, 40);
    server.stop();
    // Chunk 2,2 is stored under its block x, 32, with a list of block z values, here 32.
    assertEquals(Collections.singletonList(32), storage().getIntegerList("Chunks.world.32"));
  }

  @Test
  void handledChunksStayHandledAfterRestart() throws Exception {
    move(world, 40, 40);
    // Forty ticks let tasks the plug-in scheduled run before the chunk is searched.
    tick(40);
    assertFalse(ores(world.getChunkAt(2, 2)).isEmpty());
    restart();
    move(world, 40, 40);
    tick(40);
    // The new server has fresh blocks, so an empty result shows the stored chunk was skipped, not
    // that old heads are missing.
    assertTrue(ores(world.getChunkAt(2, 2)).isEmpty());
  }

  @Test
  void oldChunkListIsMigratedWithTimers() throws Exception {
    // Stopping first lets the plug-in write its files on disable before they are overwritten here.
    server.stop();
    Files.write(data("Storage.yml").toPath(), Arrays.asList("Chunk:",
        "- Location{world=CraftWorld{name=world},x=16.0,y=100.0,z=-32.0,pitch=0.0,yaw=0.0}"));
    final String config = new String(Files.readAllBytes(data("config.yml").toPath()),
        StandardCharsets.UTF_8);
    Files.write(data("config.yml").toPath(), config.replace("Auto Generate On Update: false",
        "Auto Generate On Update: true").getBytes(StandardCharsets.UTF_8));
    start();
    tick(40);
    assertEquals(1, ores(world.getChunkAt(1, -2)).size());
    assertEquals(3, storage().getInt("version"));
    assertEquals(Collections.singletonList(-32), storage().getIntegerList("Chunks.world.16"));
    assertFalse(storage().contains("Chunk"));
  }
}
