// Stand-in for Mojang's authlib: only what the plug-in calls.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each name holds a collection of properties. */
public class PropertyMap {
  private final Map<String, List<Property>> map = new HashMap<>();

  public Collection<Property> get(final String name) {
    return map.getOrDefault(name, new ArrayList<>());
  }

  public boolean put(final String name, final Property property) {
    return map.computeIfAbsent(name, k -> new ArrayList<>()).add(property);
  }
}
