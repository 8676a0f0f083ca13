// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
  private Color color;

  public Color getColor() {
    return color;
  }

  public void setColor(final Color color) {
    this.color = color;
  }

  @Override
  protected List<Object> fields() {
    final List<Object> fields = super.fields();
    fields.add(color);
    return fields;
  }
}
