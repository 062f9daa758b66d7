// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final Collection<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    public Player killer;

    public Player(String name, Location location, Collection<String> permissions) {
        super(location);
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        print(message);
    }

    public boolean hasPermission(String permission) {
        // Only names given at join count; Bukkit also grants ops and permission defaults.
        return permissions.contains(permission);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Empty here; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("hears " + sound);
    }

    public void playEffect(Location location, Effect effect, int data) {
        print("sees " + effect + " at " + location);
    }

    public Player getKiller() {
        return killer;
    }

    public void setHealth(double health) {
        print("health " + health);
    }

    public void setFoodLevel(int foodLevel) {
        print("food " + foodLevel);
    }

    public void setCompassTarget(Location target) {
        print("compass points to " + target);
    }

    public void hidePlayer(Player player) {
        print("hides " + player.name);
    }

    public void showPlayer(Player player) {
        print("shows " + player.name);
    }

    public String toString() {
        return "[" + name + "]";
    }
}
