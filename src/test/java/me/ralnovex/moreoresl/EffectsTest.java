/*
 * Checks what the plugin's items do by raising the events a player would cause: using items on a
 * zombie or into the air, moving in armour, taking damage and clicking in the inventory. Flying
 * items are moved on with tick. Chance-based effects are made certain by first setting their
 * chance to 100 in the config.
 */
package me.ralnovex.moreoresl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class EffectsTest extends PluginTest {
  private LivingEntity zombie() {
    return (LivingEntity) world.spawnEntity(new Location(world, 3, 64, 3), EntityType.ZOMBIE);
  }

  /**
   * A right click on the target with the main hand, the way medkits are used.
   */
  private void use(final LivingEntity target) {
    call(new PlayerInteractEntityEvent(player, target, EquipmentSlot.HAND));
  }

  @Test
  void medkitsHealAndAddAbsorption() {
    final ItemStack medkit = give("Medkit");
    final ItemStack golden = give("Golden_Medkit");
    medkit.setAmount(2);
    player.getInventory().setItemInMainHand(medkit);
    final LivingEntity zombie = zombie();
    zombie.setHealth(5);
    use(zombie);
    // One medkit heals 8, from 5 to 13, and the second stops at 20; each use takes one from the
    // stack of two.
    assertEquals(13, zombie.getHealth());
    use(zombie);
    assertEquals(20, zombie.getHealth());
    assertEquals(0, medkit.getAmount());
    // The golden medkit is used on a zombie that already has absorption at level 0, and in
    // creative mode, so its stack is not used up.
    zombie.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 60, 0));
    player.setGameMode(GameMode.CREATIVE);
    player.getInventory().setItemInMainHand(golden);
    use(zombie);
    final PotionEffect absorption = zombie.getPotionEffect(PotionEffectType.ABSORPTION);
    assertEquals(2, absorption.getAmplifier());
    assertEquals(660, absorption.getDuration());
    assertEquals(1, golden.getAmount());
  }

  @Test
  void crystalAndPearlsFlyTickByTick() {
    final ItemStack crystal = give("Fire_Crystal");
    // Water, lava and stone lie along z at height 65 in the crystal's path: it turns water to
    // cobblestone and lava to obsidian, and it explodes at the stone, z 8.
    world.getBlockAt(0, 65, 3).setType(Material.WATER);
    world.getBlockAt(0, 65, 4).setType(Material.LAVA);
    world.getBlockAt(0, 65, 8).setType(Material.STONE);
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, crystal));
    tick(10);
    assertEquals(Material.COBBLESTONE, world.getBlockAt(0, 65, 3).getType());
    assertEquals(Material.OBSIDIAN, world.getBlockAt(0, 65, 4).getType());
    assertEquals(8, world.getExplosions().get(0).getBlockZ());
    // Throwing the crystal uses it up.
    assertEquals(0, crystal.getAmount());
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, give("Upgraded_Pearl")));
    tick(10);
    // One pearl carries the player to z 2 in ten ticks; a second pearl, followed for 45 ticks,
    // reaches z 42.
    assertEquals(2, player.getLocation().getBlockZ());
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, give("Upgraded_Pearl")));
    tick(45);
    assertEquals(42, player.getLocation().getBlockZ());
    player.teleport(new Location(world, 0.5, 64, 0.5));
    // The Rush Pearl allows flight and pushes the player 2 along z with a countdown message. After
    // 130 more ticks flight is off and three messages have come.
    call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, give("Rush_Pearl")));
    tick(1);
    assertTrue(player.getAllowFlight());
    assertEquals(2, player.getVelocity().getZ(), 1e-9);
    assertEquals(Collections.singletonList("\u00A7cRush Pearl: 6 seconds left"),
        player.getMessages());
    tick(130);
    assertFalse(player.getAllowFlight());
    assertEquals(3, player.getMessages().size());
  }

  @Test
  void armourWorksWhileMoving() {
    final PlayerInventory inventory = player.getInventory();
    inventory.setLeggings(give("Dolphin_Pants"));
    inventory.setChestplate(give("Chestplate_of_the_Drowned"));
    inventory.setHelmet(give("Scuba_Helmet"));
    move(world, 0.5, 0.5);
    // With water at 0,65,0, the next move in place gives all three effects.
    world.getBlockAt(0, 65, 0).setType(Material.WATER);
    final PotionEffectType[] effects = {PotionEffectType.DAMAGE_RESISTANCE,
        PotionEffectType.FAST_DIGGING, PotionEffectType.WATER_BREATHING};
    move(world, 0.5, 0.5);
    for (final PotionEffectType effect : effects) {
      assertTrue(player.hasPotionEffect(effect));
      player.removePotionEffect(effect);
    }
    // Once removed, they don't come back on a further move in the same place.
    move(world, 0.5, 0.5);
    for (final PotionEffectType effect : effects) {
      assertFalse(player.hasPotionEffect(effect));
    }
    inventory.setHelmet(give("Corrupted_Helmet"));
    inventory.setChestplate(give("Corrupted_Chestplate"));
    inventory.setLeggings(give("Corrupted_Leggings"));
    inventory.setBoots(give("Corrupted_Boots"));
    // The full corrupted set gives Speed at amplifier 1.
    move(world, 0.5, 0.5);
    assertEquals(1, player.getPotionEffect(PotionEffectType.SPEED).getAmplifier());
  }

  @Test
  void noncombustibleBootsTakeTheHeatAndWear() {
    final ItemStack boots = give("Noncombustible_Boots");
    player.getInventory().setBoots(boots);
    // Lava damage is cancelled and turned into Fire Resistance, at the cost of one point of the
    // boots' durability.
    final EntityDamageEvent lava = new EntityDamageEvent(player, DamageCause.LAVA);
    call(lava);
    assertTrue(lava.isCancelled());
    assertTrue(player.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE));
    assertEquals(1, boots.getDurability());
    // At durability 64, one more hot floor hit leaves the boots slot empty.
    boots.setDurability((short) 64);
    call(new EntityDamageEvent(player, DamageCause.HOT_FLOOR));
    assertEquals(Material.AIR, player.getInventory().getBoots().getType());
  }

  @Test
  void iceHelmetSlowsAttackersAndIceBootsAreEnchanted() {
    final ItemStack boots = give("Ice_Boots");
    assertEquals(2, boots.getEnchantmentLevel(Enchantment.FROST_WALKER));
    assertEquals(3, boots.getEnchantmentLevel(Enchantment.DURABILITY));
    final LivingEntity zombie = zombie();
    zombie.getEquipment().setHelmet(give("Ice_Helmet"));
    // At chance 100 the helmet always slows its wearer's attacker, here the player, with Slowness
    // at amplifier 1 for 60 ticks.
    config().set("Ores.Ice Helmet.Slowness Chance", 100);
    call(new EntityDamageByEntityEvent(player, zombie));
    final PotionEffect slow = player.getPotionEffect(PotionEffectType.SLOW);
    assertEquals(1, slow.getAmplifier());
    assertEquals(60, slow.getDuration());
  }

  @Test
  void pureCorruptionMakesSwordsWither() {
    final ItemStack pure = give("Pure_Corruption");
    pure.setAmount(2);
    player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
    final InventoryView view = player.getOpenInventory();
    view.setCursor(pure);
    // The first raw slot past the top inventory is clicked twice with two Pure Corruption on the
    // cursor; only one is used, so the second click does not corrupt the sword again.
    for (int i = 0; i < 2; i++) {
      call(new InventoryClickEvent(view, view.getTopInventory().getSize(), ClickType.LEFT));
    }
    final ItemStack sword = player.getInventory().getItemInMainHand();
    assertEquals(Collections.singletonList("\u00A75Corrupted"), sword.getItemMeta().getLore());
    assertEquals(1, view.getCursor().getAmount());
    // At chance 100, a hit with the corrupted sword always withers the target and costs the sword
    // one durability.
    config().set("Ores.Pure Corruption.Chance", 100);
    final LivingEntity zombie = zombie();
    call(new EntityDamageByEntityEvent(player, zombie));
    assertTrue(zombie.hasPotionEffect(PotionEffectType.WITHER));
    assertEquals(1, sword.getDurability());
  }
}
