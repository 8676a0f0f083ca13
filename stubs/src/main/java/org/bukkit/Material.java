// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

import org.bukkit.material.MaterialData;

public enum Material {
  AIR, STONE, NETHERRACK, ENDER_STONE, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, COBBLESTONE,
  OBSIDIAN, ICE, GLASS, PURPLE_GLAZED_TERRACOTTA, REDSTONE_BLOCK, GOLD_BLOCK, GOLD_ORE, IRON_ORE, SKULL,
  SKULL_ITEM, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, SPLASH_POTION, COAL,
  REDSTONE, DIAMOND, EMERALD, GOLD_INGOT, PAPER, ENDER_PEARL, BONE, INK_SACK, DIAMOND_PICKAXE,
  IRON_PICKAXE, DIAMOND_SWORD;

  /** Air and the liquids. */
  public boolean isTransparent() {
    return this == AIR || name().contains("WATER") || name().contains("LAVA");
  }

  /** The class of this material's data, as the server gives it: not the data itself. */
  public Class<? extends MaterialData> getData() {
    return MaterialData.class;
  }

  public static Material getMaterial(final String name) {
    for (final Material material : values()) {
      if (material.name().equals(name)) {
        return material;
      }
    }
    return null;
  }
}
