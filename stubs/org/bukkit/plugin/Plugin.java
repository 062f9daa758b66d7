// Stand-in for Bukkit's Plugin: what EffectLib's EffectManager asks of it.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {
    Logger getLogger();

    File getDataFolder();
}
