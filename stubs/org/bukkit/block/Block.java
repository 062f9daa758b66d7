// Stand-in for Bukkit's Block: air until it is set.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final Location location;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        location = new Location(world, x, y, z, 0, 0);
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        // No physics update follows, unlike Bukkit's setType.
        this.type = type;
    }

    public World getWorld() {
        return location.world;
    }

    public Location getLocation() {
        return location.clone();
    }
}
