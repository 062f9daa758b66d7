// Stand-in for Bukkit's TNTPrimed.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
    public TNTPrimed(Location location) {
        super(location);
    }

    public void setFuseTicks(int fuseTicks) {
        // Only prints; no fuse runs down.
        print("fuse " + fuseTicks + " ticks");
    }

    public String toString() {
        return "TNTPrimed";
    }
}
