// Stand-in for Bukkit's static API, answered by the running stand-in Server.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static CommandSender getConsoleSender() {
        return server;
    }

    public static Player getPlayer(String name) {
        // Only an exact name matches, whereas Bukkit also accepts a case-insensitive prefix.
        return server.players.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
    }

    public static List<Player> getOnlinePlayers() {
        return server.players;
    }

    public static BukkitScheduler getScheduler() {
        return new BukkitScheduler();
    }

    public static void broadcastMessage(String message) {
        for (Player player : server.players) {
            player.sendMessage(message);
        }
        server.sendMessage(message);
    }
}
