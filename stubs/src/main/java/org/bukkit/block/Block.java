// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.block;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Block {
  private final World world;
  private final int x;
  private final int y;
  private final int z;
  private Material type;
  /** The profile of a placed head. */
  GameProfile profile;

  public Block(final World world, final int x, final int y, final int z, final Material type) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
    this.type = type;
  }

  public World getWorld() {
    return world;
  }

  public Location getLocation() {
    return new Location(world, x, y, z);
  }

  public Material getType() {
    return type;
  }

  public void setType(final Material type) {
    setType(type, true);
  }

  public void setType(final Material type, final boolean applyPhysics) {
    this.type = type;
    profile = null;
  }

  /**
   * Every block gives a Skull state here, whatever its type.
   */
  public Skull getState() {
    return new Skull(this);
  }

  /** A head drops its item with the same profile; any other block itself. */
  public Collection<ItemStack> getDrops() {
    final Collection<ItemStack> drops = new ArrayList<>();
    if (type == Material.SKULL) {
      final ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
      final SkullMeta meta = (SkullMeta) head.getItemMeta();
      meta.setProfile(profile);
      head.setItemMeta(meta);
      drops.add(head);
    } else if (type != Material.AIR) {
      // On the server, stone, for one, drops cobblestone instead.
      drops.add(new ItemStack(type));
    }
    return drops;
  }
}
