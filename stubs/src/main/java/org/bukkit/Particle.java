// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

public enum Particle {
  BLOCK_CRACK(MaterialData.class), SMOKE_LARGE(Void.class), HEART(Void.class),
  ITEM_CRACK(ItemStack.class), FLAME(Void.class), LAVA(Void.class);

  private final Class<?> dataType;

  Particle(final Class<?> dataType) {
    this.dataType = dataType;
  }

  public Class<?> getDataType() {
    return dataType;
  }
}
