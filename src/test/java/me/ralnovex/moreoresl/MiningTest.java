/*
 * Breaks ore heads placed in the world and checks what the plugin leaves: the break cancelled, the
 * block gone and drops chosen per ore by tool, silk touch and game mode. It also checks which
 * tools break an ore at once.
 */
package me.ralnovex.moreoresl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Item;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class MiningTest extends PluginTest {
  /** Breaks a new head of the ore with the tool in hand; what the world then holds. */
  private Entity mine(final String ore, final Material tool) throws Exception {
    // Clearing first makes the drop, orb or potion of this break the first entity.
    world.getEntities().clear();
    player.getInventory().setItemInMainHand(new ItemStack(tool));
    final BlockBreakEvent e = new BlockBreakEvent(head(2, 30, 2, ore), player);
    call(e);
    assertTrue(e.isCancelled());
    assertEquals(Material.AIR, world.getBlockAt(2, 30, 2).getType());
    return world.getEntities().get(0);
  }

  private Material drop(final String ore, final Material tool) throws Exception {
    return ((Item) mine(ore, tool)).getItemStack().getType();
  }

  @Test
  void miningAnOreDropsItsHead() throws Exception {
    final ItemStack carrot = give("Carrot_Ore");
    // Mining by hand drops the same head the give subcommand makes.
    assertEquals(carrot, ((Item) mine("Carrot Ore", Material.AIR)).getItemStack());
  }

  @Test
  void oresDropByTheirOwnRules() throws Exception {
    final int xp = ((ExperienceOrb) mine("Experience Ore", Material.AIR)).getExperience();
    // The experience orb carries between 2 and 8 points.
    assertTrue(xp >= 2 && xp <= 8);
    assertTrue(Arrays.asList(Material.GOLD_ORE, Material.COAL, Material.REDSTONE, Material.IRON_ORE,
        Material.DIAMOND).contains(drop("Random Ore", Material.AIR)));
    final ItemStack potion = ((ThrownPotion) mine("Potion Ore", Material.AIR)).getItem();
    final PotionEffectType type = ((PotionMeta) potion.getItemMeta()).getCustomEffects().get(0)
        .getType();
    // The thrown potion's first custom effect is neither Harming nor Poison.
    assertFalse(type == PotionEffectType.HARM || type == PotionEffectType.POISON);
    assertTrue(Arrays.asList(Material.DIAMOND, Material.EMERALD, Material.ENDER_PEARL)
        .contains(drop("Hardened End Stone", Material.DIAMOND_PICKAXE)));
    assertEquals(Material.SKULL_ITEM, drop("Hardened End Stone", Material.AIR));
    mine("Bone Ore", Material.AIR);
    // Every drop of Bone Ore is a bone or an ink sack.
    for (final Entity e : world.getEntities()) {
      assertTrue(Arrays.asList(Material.BONE, Material.INK_SACK)
          .contains(((Item) e).getItemStack().getType()));
    }
    // Broken with a diamond pickaxe, Explosive Ore doesn't explode; by hand it explodes once.
    mine("Explosive Ore", Material.DIAMOND_PICKAXE);
    assertTrue(world.getExplosions().isEmpty());
    mine("Explosive Ore", Material.AIR);
    assertEquals(1, world.getExplosions().size());
  }

  @Test
  void silkTouchAndCreativeRules() throws Exception {
    final ItemStack ore = give("Experience_Ore");
    final ItemStack pick = new ItemStack(Material.DIAMOND_PICKAXE);
    pick.addUnsafeEnchantment(Enchantment.SILK_TOUCH, 1);
    player.getInventory().setItemInMainHand(pick);
    call(new BlockBreakEvent(head(1, 20, 1, "Experience Ore"), player));
    final List<Entity> drops = world.getEntities();
    // Silk touch drops the ore head itself.
    assertEquals(ore, ((Item) drops.get(0)).getItemStack());
    player.setGameMode(GameMode.CREATIVE);
    call(new BlockBreakEvent(head(1, 21, 1, "Experience Ore"), player));
    // drops is the world's entity list, read again after each break: in creative nothing more
    // drops until Drop in Creative is set, and then one more does.
    assertEquals(1, drops.size());
    config().set("Drop in Creative", true);
    call(new BlockBreakEvent(head(1, 22, 1, "Experience Ore"), player));
    assertEquals(2, drops.size());
  }

  @Test
  void listedToolsBreakOresAtOnce() throws Exception {
    final BlockDamageEvent bare = new BlockDamageEvent(player, head(3, 30, 3, "Fire Ore"));
    call(bare);
    // A bare hand doesn't break Fire Ore at once, but a diamond pickaxe does.
    assertFalse(bare.getInstaBreak());
    player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_PICKAXE));
    final BlockDamageEvent pick = new BlockDamageEvent(player, world.getBlockAt(3, 30, 3));
    call(pick);
    assertTrue(pick.getInstaBreak());
  }
}
