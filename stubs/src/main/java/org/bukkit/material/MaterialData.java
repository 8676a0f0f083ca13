// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.material;

import org.bukkit.Material;

/** A block's material with its data: what BLOCK_CRACK particles take. */
public class MaterialData {
  private final Material type;

  public MaterialData(final Material type) {
    this.type = type;
  }
}
