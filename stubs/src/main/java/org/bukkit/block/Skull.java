// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.block;

import com.mojang.authlib.GameProfile;

import org.bukkit.Material;
import org.bukkit.SkullType;

/** The state of a head block; update() writes it to the world. */
public class Skull {
  private final Block block;
  private GameProfile profile;
  private SkullType skullType;

  Skull(final Block block) {
    this.block = block;
    this.profile = block.profile;
  }

  public void setSkullType(final SkullType skullType) {
    this.skullType = skullType;
  }

  public boolean update(final boolean force, final boolean applyPhysics) {
    block.setType(Material.SKULL, applyPhysics);
    block.profile = profile;
    return true;
  }
}
