// Stand-in for Bukkit's PluginManager: an event goes to each @EventHandler method taking its class.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
    public void registerEvents(Listener listener, Plugin plugin) {
        HandlerList.LISTENERS.put(listener, plugin);
    }

    public void callEvent(Object event) {
        for (Listener listener : new ArrayList<>(HandlerList.LISTENERS.keySet())) {
            for (Method method : listener.getClass().getMethods()) {
                // Only an exact class match counts, and priority and ignoreCancelled are ignored,
                // unlike Bukkit.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
