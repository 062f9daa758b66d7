// Stand-in for Bukkit's Vector.
package org.bukkit.util;

import java.util.Locale;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    /** + 0.0 turns -0.0 into 0.0. */
    public String toString() {
        // Bukkit prints plain x,y,z; this rounds to two places inside brackets.
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x + 0.0, y + 0.0, z + 0.0);
    }
}
