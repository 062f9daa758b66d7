// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Holds no action or clicked block, unlike Bukkit's.
 */
public class PlayerInteractEvent extends PlayerEvent {
    private final Material material;

    public PlayerInteractEvent(Player player, Material material) {
        super(player);
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }
}
