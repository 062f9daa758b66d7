// Stand-in for Bukkit's BukkitScheduler: a later task runs at once.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        task.run();
    }
}
