// Stand-in for Bukkit 1.8's Material.
package org.bukkit;

public enum Material {
    AIR, TNT, GOLD_PLATE, IRON_BLOCK, FIRE, COMPASS, STONE_SWORD, FISHING_ROD, BOW, ARROW,
    IRON_BOOTS, IRON_LEGGINGS, CHAINMAIL_CHESTPLATE, IRON_HELMET
}
