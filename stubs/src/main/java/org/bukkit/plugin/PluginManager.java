// Stand-in for the Minecraft server's API (Bukkit 1.12): only what the plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
  private final List<Plugin> plugins = new ArrayList<>();
  private final List<Object[]> handlers = new ArrayList<>();

  public Plugin getPlugin(final String name) {
    for (final Plugin plugin : plugins) {
      if (plugin.getName().equals(name)) {
        return plugin;
      }
    }
    return null;
  }

  public Plugin[] getPlugins() {
    return plugins.toArray(new Plugin[0]);
  }

  public void enablePlugin(final Plugin plugin) {
    plugins.add(plugin);
    plugin.onEnable();
  }

  public void disablePlugins() {
    for (final Plugin plugin : plugins) {
      plugin.onDisable();
    }
  }

  /** Each @EventHandler method of the listener, private ones too, by its priority. */
  public void registerEvents(final Listener listener, final Plugin plugin) {
    for (final Method method : listener.getClass().getDeclaredMethods()) {
      if (method.isAnnotationPresent(EventHandler.class)) {
        method.setAccessible(true);
        handlers.add(new Object[] {listener, method});
      }
    }
    handlers.sort(Comparator.comparing(h -> ((Method) h[1]).getAnnotation(EventHandler.class).priority()));
  }

  /** Calls each handler whose parameter is the event's class or a superclass of it. */
  public void callEvent(final Event event) {
    for (final Object[] handler : handlers) {
      final Method method = (Method) handler[1];
      if (method.getParameterTypes()[0].isInstance(event)) {
        try {
          method.invoke(handler[0], event);
        } catch (final IllegalAccessException | InvocationTargetException e) {
          throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
        }
      }
    }
  }
}
