// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

import java.util.List;

/** The profile sits in a private field named profile, as the plug-in reads it by reflection. */
public class SkullMeta extends ItemMeta {
  private GameProfile profile;

  /** The stand-in server's own: how a placed head hands its profile to its drop. */
  public void setProfile(final GameProfile profile) {
    this.profile = profile;
  }

  @Override
  protected List<Object> fields() {
    final List<Object> fields = super.fields();
    fields.add(profile);
    return fields;
  }
}
