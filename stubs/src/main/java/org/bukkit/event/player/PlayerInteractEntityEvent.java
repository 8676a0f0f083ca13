// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEntityEvent extends Event {
  private final Player player;
  private final Entity rightClicked;
  private final EquipmentSlot hand;

  public PlayerInteractEntityEvent(final Player player, final Entity rightClicked, final EquipmentSlot hand) {
    this.player = player;
    this.rightClicked = rightClicked;
    this.hand = hand;
  }

  public Player getPlayer() {
    return player;
  }

  public Entity getRightClicked() {
    return rightClicked;
  }

  public EquipmentSlot getHand() {
    return hand;
  }
}
