// Stand-in for Bukkit's JavaPlugin: a plugin that the stand-in Server creates from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private FileConfiguration config;

    /** The Server calls this as it creates the plugin. */
    public final void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return new File("plugins", description.getName());
    }

    public Logger getLogger() {
        // A plain named Logger; Bukkit gives each plugin a PluginLogger that prefixes messages
        // with the plugin name.
        return Logger.getLogger(description.getName());
    }

    private File configFile() {
        return new File(getDataFolder(), "config.yml");
    }

    public void saveDefaultConfig() {
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            if (!configFile().exists()) {
                getDataFolder().mkdirs();
                Files.copy(bundled, configFile().toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
                Map<String, Object> values = configFile().exists()
                        ? new Yaml().load(new String(Files.readAllBytes(configFile().toPath()), "UTF-8")) : null;
                config = new FileConfiguration(values == null ? new LinkedHashMap<>() : values, new Yaml().load(bundled));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile());
    }
}
