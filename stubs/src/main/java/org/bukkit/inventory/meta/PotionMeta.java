// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class PotionMeta extends ItemMeta {
  private List<PotionEffect> effects = new ArrayList<>();

  /**
   * The overwrite flag is ignored and a same-type effect is appended again.
   */
  public boolean addCustomEffect(final PotionEffect effect, final boolean overwrite) {
    effects = new ArrayList<>(effects);
    return effects.add(effect);
  }

  public List<PotionEffect> getCustomEffects() {
    return new ArrayList<>(effects);
  }

  @Override
  protected List<Object> fields() {
    final List<Object> fields = super.fields();
    fields.add(effects);
    return fields;
  }
}
