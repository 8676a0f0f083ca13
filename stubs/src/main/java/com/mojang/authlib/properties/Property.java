// Stand-in for Mojang's authlib: only what the plug-in calls.
package com.mojang.authlib.properties;

public class Property {
  private final String name;
  private final String value;

  public Property(final String name, final String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
