// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public class NamespacedKey {
  private final String namespace;
  private final String key;

  public NamespacedKey(final Plugin plugin, final String key) {
    this.namespace = plugin.getName().toLowerCase();
    this.key = key.toLowerCase();
  }

  @Override
  public String toString() {
    return namespace + ":" + key;
  }
}
