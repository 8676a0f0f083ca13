// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
  private final String name;
  private final List<String> messages = new ArrayList<>();
  private GameMode gameMode = GameMode.SURVIVAL;
  private boolean allowFlight;
  /**
   * With nothing open, the top is a 10-slot workbench grid here, not Bukkit's 5-slot 2x2 one.
   */
  private InventoryView view = new InventoryView(this, new CraftingInventory());

  public Player(final String name, final Location location) {
    super(location, new PlayerInventory());
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public PlayerInventory getInventory() {
    return (PlayerInventory) getEquipment();
  }

  @Override
  public void sendMessage(final String message) {
    // Messages are only kept in a list for getMessages, which Bukkit's Player lacks.
    messages.add(message);
  }

  /** What the player was told, oldest first. */
  public List<String> getMessages() {
    return messages;
  }

  public GameMode getGameMode() {
    return gameMode;
  }

  public void setGameMode(final GameMode gameMode) {
    this.gameMode = gameMode;
  }

  public boolean getAllowFlight() {
    return allowFlight;
  }

  public void setAllowFlight(final boolean allowFlight) {
    this.allowFlight = allowFlight;
  }

  public InventoryView openInventory(final Inventory inventory) {
    view = new InventoryView(this, inventory);
    return view;
  }

  public InventoryView getOpenInventory() {
    return view;
  }

  /** As the world's: not shown, and data not of the particle's data type is refused. */
  public void spawnParticle(final Particle particle, final Location location, final int count,
      final Object... data) {
    getWorld().spawnParticle(particle, location, count, data);
  }
}
