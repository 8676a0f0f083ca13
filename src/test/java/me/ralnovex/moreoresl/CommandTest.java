/*
 * Drives the moreores command and its tab completion as a player would. It then checks the
 * handed-out items, the menu's click rules, the ore subcommands on each world, the stored chunk
 * list and the reloading of the config and lang files. Each subcommand goes through
 * Main.onCommand, and some tests find a reply by its place in the player's message list, since
 * each command sends one.
 */
package me.ralnovex.moreoresl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {
  @Test
  void giveHandsOutTheNamedItem() {
    // The name is matched without regard to case, with underscores for the spaces of its lang
    // text, so "ice_ORE" finds Ice Ore.
    final ItemStack ore = give("ice_ORE");
    assertEquals(Material.SKULL_ITEM, ore.getType());
    assertEquals("\u00A73Ice Ore", ore.getItemMeta().getDisplayName());
    assertEquals(Material.LEATHER_LEGGINGS, give("Dolphin_Pants").getType());
    // An unknown name makes onCommand return false, so the only message is the command's usage.
    run("moreores nothing");
    assertEquals(Collections.singletonList(
        "/moreores <item|menu|remove|clear|generate|pregenerate|reload> [world]"),
        player.getMessages());
  }

  @Test
  void tabCompletionOffersNamesThenWorlds() {
    // Only names that start with the typed text are offered, whatever its case.
    assertEquals(Arrays.asList("Ice_Ore", "Ice_Helmet", "Ice_Boots"), complete("ice"));
    // An empty prefix offers every item name, 37 in all.
    assertEquals(31 + 6, complete("").size());
    // After remove, clear, generate or pregenerate the second word completes to world names.
    assertEquals(Arrays.asList("world", "world_nether", "world_the_end"), complete("clear", ""));
    // menu takes no world, so nothing is offered after it.
    assertEquals(Collections.emptyList(), complete("menu", ""));
  }

  private List<String> complete(final String... args) {
    return server.getPluginCommand("moreores").tabComplete(player, "moreores", args);
  }

  @Test
  void menuHandsOutItemsAndKeepsItsOwn() {
    run("moreores menu");
    final InventoryView view = player.getOpenInventory();
    assertEquals("\u00A72More Ores Items", view.getTitle());
    // (n + 8) / 9 * 9 rounds the id count up to whole rows of nine; 36 is four rows, so the count
    // lies between 28 and 36.
    assertEquals(36, view.getTopInventory().getSize());
    final ItemStack carrot = give("Carrot_Ore");
    // The menu's first slot holds the same stack the give subcommand makes, as both come from
    // Item.getStack with a yellow name.
    assertEquals(carrot, view.getItem(0));
    // A left click on a menu slot puts a copy on the cursor and leaves the menu's item in place.
    click(view, 0, ClickType.LEFT);
    assertEquals(carrot, view.getCursor());
    // A second left click is cancelled, yet the cursor still grows to two.
    assertTrue(click(view, 0, ClickType.LEFT).isCancelled());
    assertEquals(2, view.getCursor().getAmount());
    // A middle click fills the cursor to a full stack of 64.
    click(view, 0, ClickType.MIDDLE);
    assertEquals(64, view.getCursor().getAmount());
    // Shift-left puts a copy into the player's inventory, here its first slot.
    click(view, 0, ClickType.SHIFT_LEFT);
    assertEquals(carrot, player.getInventory().getItem(0));
    // Raw slot 40 lies past the menu's 36 slots, in the player's inventory. Double and shift
    // clicks there, which can move items into or out of the menu, are cancelled, while a plain
    // left click is not.
    assertTrue(click(view, 40, ClickType.DOUBLE_CLICK).isCancelled());
    assertTrue(click(view, 40, ClickType.SHIFT_LEFT).isCancelled());
    assertFalse(click(view, 40, ClickType.LEFT).isCancelled());
    // A drag over menu slot 3 is cancelled, and the cursor then matches the item the menu holds
    // there.
    final InventoryDragEvent drag = new InventoryDragEvent(view, carrot, Collections.singleton(3));
    call(drag);
    assertTrue(drag.isCancelled());
    assertEquals(view.getItem(3), view.getCursor());
  }

  private InventoryClickEvent click(final InventoryView view, final int slot, final ClickType type) {
    final InventoryClickEvent click = new InventoryClickEvent(view, slot, type);
    call(click);
    return click;
  }

  @Test
  void removeTurnsOresBackIntoTheBaseBlock() throws Exception {
    // The ore head placed at 3,10,3 in the player's world must turn back into stone.
    head(3, 10, 3, "Ice Ore");
    // A mob skull on the ground, a head without a profile, comes first in the scan and stays.
    world.getBlockAt(0, World.HEIGHT, 0).setType(Material.SKULL);
    // Asking for a block loads the nether's chunk 0,0, so it is among the loaded chunks that
    // generate and remove walk through.
    server.getWorld("world_nether").getChunkAt(0, 0).getBlock(3, 10, 3);
    run("moreores generate world_nether");
    tick(40);
    // With no world named, remove acts on the sender's world.
    run("moreores remove");
    run("moreores remove world_nether");
    assertEquals(Material.STONE, world.getBlockAt(3, 10, 3).getType());
    // The mob skull is left as it is.
    assertEquals(Material.SKULL, world.getBlockAt(0, World.HEIGHT, 0).getType());
    assertTrue(ores(world.getChunkAt(0, 0)).isEmpty());
    assertTrue(ores(server.getWorld("world_nether").getChunkAt(0, 0)).isEmpty());
    // Three commands have each sent one message, so the third is the done text for the nether,
    // with its [command] and [world] filled in.
    assertEquals("\u00A7aMore Ores: remove done in world_nether.", player.getMessages().get(2));
  }

  @Test
  void clearForgetsHandledChunks() throws Exception {
    // Positions 40,40 and 72,72 lie in chunks 2,2 and 4,4, as 40 / 16 is 2 and 72 / 16 is 4.
    move(world, 40, 40);
    // After the restart, chunk 2,2 is known from Storage.yml and chunk 4,4 is held only in memory,
    // so clear must forget both.
    restart();
    move(world, 72, 72);
    run("moreores clear world");
    // clear drops the world's whole section from the file.
    assertFalse(storage().contains("Chunks.world"));
    // Entering both chunks again grows their ores anew, since neither is marked handled any more.
    move(world, 40, 40);
    move(world, 72, 72);
    tick(40);
    assertFalse(ores(world.getChunkAt(2, 2)).isEmpty());
    assertFalse(ores(world.getChunkAt(4, 4)).isEmpty());
  }

  @Test
  void generateFillsLoadedChunksAndMarksThem() throws Exception {
    // Without a world, generate uses the player's world and fills its loaded chunks, here chunk
    // 0,0.
    run("moreores generate");
    tick(40);
    assertEquals(8, ores(world.getChunkAt(0, 0)).size());
    // Stopping the server runs onDisable, which writes the chunk's corner, so the list under
    // Chunks.world.0 holds its block z, 0.
    server.stop();
    assertEquals(Collections.singletonList(0), storage().getIntegerList("Chunks.world.0"));
  }

  @Test
  void pregenerateAlsoTurnsRegionModeOn() throws Exception {
    // Getting the chunk loads it, so pregenerate has a chunk in the end to fill.
    server.getWorld("world_the_end").getChunkAt(0, 0);
    run("moreores pregenerate world_the_end");
    tick(40);
    assertEquals(4, ores(server.getWorld("world_the_end").getChunkAt(0, 0)).size());
    // The flag is read through the plugin's own class loader, so the value is the one the running
    // plugin set.
    assertTrue((Boolean) plugin().getClass().getClassLoader()
        .loadClass("me.ralnovex.moreoresl.ListenerClass").getField("region").get(null));
    // No world has that name, so the reply, the second message, is the unknown world text.
    run("moreores generate nowhere");
    assertEquals("\u00A7cMore Ores: no such world.", player.getMessages().get(1));
  }

  @Test
  void reloadReadsTheFilesAgain() throws Exception {
    // The files on disk change, yet the loaded config still answers true until reload reads them
    // again.
    Files.write(data("config.yml").toPath(), Collections.singletonList("Enabled: false"));
    Files.write(data("lang.yml").toPath(), Collections.singletonList("Reloaded: Again"));
    assertTrue(config().getBoolean("Enabled"));
    run("moreores reload");
    assertFalse(config().getBoolean("Enabled"));
    // The lang file now holds only Reloaded, and a null colour adds nothing before its text.
    assertEquals(Collections.singletonList("Again"), player.getMessages());
    assertNull(config().get("Nothing"));
  }
}
