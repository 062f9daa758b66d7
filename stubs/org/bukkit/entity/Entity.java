// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
    public Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location.clone();
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity entity : location.world.entities) {
            Location at = entity.location;
            if (entity != this && Math.abs(at.x - location.x) <= x && Math.abs(at.y - location.y) <= y
                    && Math.abs(at.z - location.z) <= z) {
                near.add(entity);
            }
        }
        return near;
    }

    public void setVelocity(Vector velocity) {
        // Only prints; unlike Bukkit, the entity's motion stays unchanged.
        print("velocity " + velocity);
    }

    public void teleport(Location target) {
        location = target.clone();
        print("teleported to " + target);
    }

    /** What a player would see or hear. */
    void print(String what) {
        System.out.println(this + " " + what);
    }
}
