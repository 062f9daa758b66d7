// Stand-in for Bukkit 1.8's Sound.
package org.bukkit;

public enum Sound {
    NOTE_BASS_GUITAR, VILLAGER_DEATH, LEVEL_UP, WITHER_SHOOT
}
