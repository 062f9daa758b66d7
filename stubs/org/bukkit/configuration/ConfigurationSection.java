// Stand-in for Bukkit's ConfigurationSection: EffectManager names it, so it must exist to load.
package org.bukkit.configuration;

public interface ConfigurationSection {
}
