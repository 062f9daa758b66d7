// Stand-in for Bukkit's HandlerList: each registered listener with its plugin.
package org.bukkit.event;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class HandlerList {
    public static final Map<Listener, Plugin> LISTENERS = new LinkedHashMap<>();

    public static void unregisterAll(Plugin plugin) {
        LISTENERS.values().removeIf(plugin::equals);
    }
}
