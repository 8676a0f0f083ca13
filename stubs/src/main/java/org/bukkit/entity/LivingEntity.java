// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
  private final AttributeInstance maxHealth = new AttributeInstance(20);
  private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
  private final EntityEquipment equipment;
  private double health = 20;

  public LivingEntity(final Location location) {
    this(location, new EntityEquipment());
  }

  protected LivingEntity(final Location location, final EntityEquipment equipment) {
    super(location);
    this.equipment = equipment;
  }

  public EntityEquipment getEquipment() {
    return equipment;
  }

  public double getHealth() {
    return health;
  }

  /**
   * No range check here; Bukkit throws when health is below 0 or above the maximum.
   */
  public void setHealth(final double health) {
    this.health = health;
  }

  public AttributeInstance getAttribute(final Attribute attribute) {
    // The attribute is ignored: every attribute gives the one max-health instance, unlike Bukkit.
    return maxHealth;
  }

  public Location getEyeLocation() {
    return getLocation().add(0, 1.62, 0);
  }

  /** An effect of a type the entity already has is not replaced. */
  public boolean addPotionEffect(final PotionEffect effect) {
    return effects.putIfAbsent(effect.getType(), effect) == null;
  }

  public boolean hasPotionEffect(final PotionEffectType type) {
    return effects.containsKey(type);
  }

  public PotionEffect getPotionEffect(final PotionEffectType type) {
    return effects.get(type);
  }

  public void removePotionEffect(final PotionEffectType type) {
    effects.remove(type);
  }
}
