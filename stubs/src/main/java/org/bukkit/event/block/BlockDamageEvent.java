// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockDamageEvent extends Event {
  private final Player player;
  private final Block block;
  private boolean instaBreak;

  /**
   * Insta-break starts false; Bukkit's constructor sets it from an argument.
   */
  public BlockDamageEvent(final Player player, final Block block) {
    this.player = player;
    this.block = block;
  }

  public Player getPlayer() {
    return player;
  }

  public Block getBlock() {
    return block;
  }

  public boolean getInstaBreak() {
    return instaBreak;
  }

  public void setInstaBreak(final boolean instaBreak) {
    this.instaBreak = instaBreak;
  }
}
