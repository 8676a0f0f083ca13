// Stand-in for Mojang's authlib: only what the plug-in calls.
package com.mojang.authlib;

import com.mojang.authlib.properties.PropertyMap;

import java.util.Objects;
import java.util.UUID;

public class GameProfile {
  private final UUID id;
  private final String name;
  private final PropertyMap properties = new PropertyMap();

  public GameProfile(final UUID id, final String name) {
    this.id = id;
    this.name = name;
  }

  public PropertyMap getProperties() {
    return properties;
  }

  /** Profiles are the same for the same id and name. */
  @Override
  public boolean equals(final Object o) {
    return o instanceof GameProfile && Objects.equals(id, ((GameProfile) o).id)
        && Objects.equals(name, ((GameProfile) o).name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, name);
  }
}
