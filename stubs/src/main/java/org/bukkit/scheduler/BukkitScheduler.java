// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Repeating tasks run on the server's ticks, from the tick after they are scheduled. */
public class BukkitScheduler {
  private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
  private final Map<Integer, long[]> times = new LinkedHashMap<>();
  private int lastId;
  private long tick;

  public int scheduleSyncRepeatingTask(final Plugin plugin, final Runnable task, final long delay,
      final long period) {
    tasks.put(++lastId, task);
    times.put(lastId, new long[] {tick + Math.max(1, delay), Math.max(1, period)});
    return lastId;
  }

  public void cancelTask(final int id) {
    tasks.remove(id);
    times.remove(id);
  }

  /** One server tick. */
  public void tick() {
    tick++;
    for (final Integer id : new ArrayList<>(tasks.keySet())) {
      final long[] time = times.get(id);
      if (time != null && time[0] <= tick) {
        time[0] += time[1];
        try {
          tasks.get(id).run();
        } catch (final RuntimeException e) {
          // As the server does: the error is logged and the task runs again on its next tick.
          Bukkit.getLogger().log(Level.WARNING, "Task #" + id + " threw an exception", e);
        }
      }
    }
  }
}
