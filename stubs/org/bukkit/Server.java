// Stand-in for the Minecraft 1.8 server and its console: it runs the plugins of each plugin.yml on the class
// path and turns typed lines into players, blocks, events and commands (README.md).
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.util.*;

import com.mewin.WGRegionEvents.events.*;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    final List<Player> players = new ArrayList<>();
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    public final List<JavaPlugin> plugins = new ArrayList<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public static void main(String[] args) throws Exception {
        new Server().run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Enables the plugins, handles the lines up to "stop" or the end, then disables the plugins. */
    public void run(BufferedReader in) throws Exception {
        Bukkit.server = this;
        // Plugins come from each plugin.yml on the class path, built by their main class's
        // no-argument constructor, not from jar files in a plugins folder as on a Bukkit server.
        Enumeration<URL> ymls = getClass().getClassLoader().getResources("plugin.yml");
        while (ymls.hasMoreElements()) {
            try (InputStream yml = ymls.nextElement().openStream()) {
                PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(yml));
                JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
                plugin.init(this, description);
                plugins.add(plugin);
            }
        }
        plugins.forEach(JavaPlugin::onEnable);
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            handle(line);
        }
        plugins.forEach(JavaPlugin::onDisable);
    }

    public void handle(String line) {
        try {
            act(line.trim().split("\\s+"));
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Unknown line or player: " + line);
        }
    }

    private void act(String[] words) {
        switch (words[0]) {
        case "join":
            // Every player joins at 0.5 64 0.5 with yaw and pitch 0, and the words after the name
            // are its only permissions, where a real server uses the player's saved position.
            Player joined = new Player(words[1], new Location(world, 0.5, 64, 0.5, 0, 0),
                    Arrays.asList(words).subList(2, words.length));
            players.add(joined);
            world.entities.add(joined);
            break;
        case "give":
            player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
            break;
        case "wear":
            player(words[1]).getInventory().setHelmet(new ItemStack(Material.valueOf(words[2])));
            break;
        case "show":
            Player shown = player(words[1]);
            System.out.println(shown + " slots " + Arrays.toString(shown.getInventory().getContents()) + ", armour "
                    + Arrays.toString(shown.getInventory().getArmorContents()));
            break;
        case "block":
            block(words, 1).setType(Material.valueOf(words[4]));
            break;
        case "move":
            Player moved = player(words[1]);
            moved.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), words.length > 5 ? Float.parseFloat(words[5]) : 0,
                    words.length > 6 ? Float.parseFloat(words[6]) : 0);
            pluginManager.callEvent(new PlayerMoveEvent(moved));
            break;
        case "enter":
            pluginManager.callEvent(new RegionEnterEvent(new ProtectedRegion(words[2]), player(words[1])));
            break;
        case "leave":
            pluginManager.callEvent(new RegionLeaveEvent(new ProtectedRegion(words[2]), player(words[1])));
            break;
        case "kill":
            Player victim = player(words[1]);
            victim.killer = words.length > 2 ? player(words[2]) : null;
            PlayerInventory inventory = victim.getInventory();
            List<ItemStack> drops = new ArrayList<>(Arrays.asList(inventory.getContents()));
            drops.addAll(Arrays.asList(inventory.getArmorContents()));
            drops.removeIf(Objects::isNull);
            // The dropped experience is fixed at 7, where Minecraft bases it on the victim's
            // level.
            PlayerDeathEvent death = new PlayerDeathEvent(victim, drops, 7);
            pluginManager.callEvent(death);
            inventory.clear();
            inventory.setArmorContents(null);
            System.out.println(victim + " died, drops " + drops + ", experience " + death.getDroppedExp());
            break;
        case "click":
            pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Material.valueOf(words[2])));
            break;
        case "place":
            player(words[1]);
            Block placed = block(words, 3);
            placed.setType(Material.valueOf(words[2]));
            pluginManager.callEvent(new BlockPlaceEvent(placed));
            System.out.println("Block at " + placed.getLocation() + ": " + placed.getType());
            break;
        case "explode":
            Block center = block(words, 1);
            List<Block> blocks = new ArrayList<>();
            // Only the centre block is listed, and only when it is not air, unlike a Minecraft
            // explosion, which takes in blocks around it.
            if (center.getType() != Material.AIR) {
                blocks.add(center);
            }
            pluginManager.callEvent(new EntityExplodeEvent(blocks));
            for (Block destroyed : blocks) {
                destroyed.setType(Material.AIR);
            }
            System.out.println("Explosion destroyed " + blocks.size() + " blocks");
            break;
        default:
            command(words[0].equals("console") ? this : player(words[0]), words);
        }
    }

    /** On false the sender gets the command's usage, as in Bukkit. */
    private void command(CommandSender sender, String[] words) {
        String label = words[1].substring(1);
        for (JavaPlugin plugin : plugins) {
            Map<String, Object> command = plugin.getDescription().getCommands().get(label);
            if (words[1].startsWith("/") && command != null) {
                if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length))) {
                    sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
                }
                return;
            }
        }
        throw new IllegalArgumentException(label);
    }

    private Player player(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name);
        }
        return player;
    }

    private Block block(String[] words, int first) {
        return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]),
                Integer.parseInt(words[first + 2]));
    }
}
