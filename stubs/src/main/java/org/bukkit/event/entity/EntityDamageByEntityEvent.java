// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
  private final Entity damager;

  public EntityDamageByEntityEvent(final Entity damager, final Entity entity) {
    super(entity, DamageCause.ENTITY_ATTACK);
    this.damager = damager;
  }

  public Entity getDamager() {
    return damager;
  }
}
