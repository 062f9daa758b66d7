// Stand-in for Bukkit's World: the server's one world, its blocks and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.TNTPrimed;

public class World {
    private final Map<String, Block> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
    }

    /** The plugin spawns only primed TNT, so that is what this makes. */
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        T entity = type.cast(new TNTPrimed(location.clone()));
        entities.add(entity);
        System.out.println(entity + " spawned at " + location);
        return entity;
    }
}
