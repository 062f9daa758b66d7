// Stand-in for Bukkit's Location: a point in the world and where a player looks.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
    public final World world;
    public double x, y, z;
    public float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location subtract(double x, double y, double z) {
        return add(-x, -y, -z);
    }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double distance(Location other) {
        // The worlds go unchecked; Bukkit throws when they differ.
        return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z);
    }

    /** Yaw 0 looks along +z, yaw 90 along -x; pitch 90 looks straight down. */
    public Vector getDirection() {
        double level = Math.cos(Math.toRadians(pitch));
        return new Vector(-level * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)),
                level * Math.cos(Math.toRadians(yaw)));
    }

    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    public String toString() {
        // Gives only "x y z", unlike Bukkit, whose text also names the world, yaw and pitch.
        return x + " " + y + " " + z;
    }
}
