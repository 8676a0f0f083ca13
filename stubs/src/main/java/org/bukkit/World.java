// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.inventory.ItemStack;

/** Flat terrain: the environment's base block below {@link #HEIGHT}, air above. */
public class World {
  public static final int HEIGHT = 64;

  public enum Environment {
    NORMAL, NETHER, THE_END
  }

  private final String name;
  private final Environment environment;
  private final Map<List<Integer>, Block> blocks = new HashMap<>();
  private final Map<List<Integer>, Chunk> chunks = new LinkedHashMap<>();
  private final List<Entity> entities = new ArrayList<>();
  private final List<Location> explosions = new ArrayList<>();

  public World(final String name, final Environment environment) {
    this.name = name;
    this.environment = environment;
  }

  public String getName() {
    return name;
  }

  public Environment getEnvironment() {
    return environment;
  }

  public Block getBlockAt(final int x, final int y, final int z) {
    return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z,
        y >= HEIGHT ? Material.AIR : environment == Environment.NETHER ? Material.NETHERRACK
            : environment == Environment.THE_END ? Material.ENDER_STONE : Material.STONE));
  }

  /** Loads the chunk when it is not loaded yet. */
  public Chunk getChunkAt(final int x, final int z) {
    return chunks.computeIfAbsent(Arrays.asList(x, z), k -> new Chunk(this, x, z));
  }

  public Chunk[] getLoadedChunks() {
    return chunks.values().toArray(new Chunk[0]);
  }

  public Entity spawnEntity(final Location location, final EntityType type) {
    final Entity entity = type == EntityType.EXPERIENCE_ORB ? new ExperienceOrb(location)
        : type == EntityType.SPLASH_POTION ? new ThrownPotion(location) : new LivingEntity(location);
    entities.add(entity);
    return entity;
  }

  public Item dropItemNaturally(final Location location, final ItemStack item) {
    final Item drop = new Item(location, item);
    entities.add(drop);
    return drop;
  }

  public List<Entity> getEntities() {
    return entities;
  }

  /** Explosions are only recorded, where they happened. */
  public boolean createExplosion(final double x, final double y, final double z, final float power,
      final boolean fire, final boolean breakBlocks) {
    return explosions.add(new Location(this, x, y, z));
  }

  public boolean createExplosion(final Location location, final float power, final boolean fire) {
    return createExplosion(location.getX(), location.getY(), location.getZ(), power, fire, true);
  }

  public List<Location> getExplosions() {
    return explosions;
  }

  /**
   * Particles are not shown, but data not of the particle's data type is refused, as the server
   * does. The last argument is the data unless it is a number (an offset or the extra).
   */
  public void spawnParticle(final Particle particle, final Location location, final int count,
      final Object... data) {
    final Object last = data.length == 0 ? null : data[data.length - 1];
    if (last != null && !(last instanceof Number) && !particle.getDataType().isInstance(last)) {
      throw new IllegalArgumentException("data should be " + particle.getDataType() + " got "
          + last.getClass());
    }
  }

  /** Sounds are not played. */
  public void playSound(final Location location, final Sound sound, final float volume,
      final float pitch) {
  }
}
