// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
  private final Entity entity;
  private final DamageCause cause;

  public EntityDamageEvent(final Entity entity, final DamageCause cause) {
    this.entity = entity;
    this.cause = cause;
  }

  public Entity getEntity() {
    return entity;
  }

  public DamageCause getCause() {
    return cause;
  }

  public enum DamageCause {
    ENTITY_ATTACK, FIRE, FIRE_TICK, LAVA, HOT_FLOOR
  }
}
