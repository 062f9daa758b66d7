/*
 * Runs a free-for-all arena on a Bukkit server, tied to the WorldGuard region whose id is "ffa".
 * Entering the region stores the player's inventory and armor and hands out a fixed kit; leaving
 * clears it and puts the stored items back. Each death with a player killer sends config-defined
 * messages to both players, rewards the killer and raises a level saved in config.yml, while a
 * second death handler keeps kill streaks in memory. Jump pads, a compass tracker, auto-primed
 * TNT, block-safe explosions and a fix command run from their own handlers on the same config.
 * None of the handlers run until onEnable has loaded the config, created the effect manager and
 * registered the listener.
 */
package Main;

import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.mewin.WGRegionEvents.events.RegionLeaveEvent;

import de.slikey.effectlib.EffectLib;
import de.slikey.effectlib.EffectManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * One instance is both the plugin and the listener for every handler below, so all handlers share
 * its fields, which live only in memory.
 */
public class FreeForAll extends JavaPlugin implements Listener {
    ArrayList<String> gekillt;
    /**
     * Counts kills per player since their last death. It is held only in memory and empties
     * on restart.
     */
    HashMap<Player, Integer> killstreaks = new HashMap<>();

    /**
     * The fields are filled here, before onEnable runs; zeit holds the moment the plugin object
     * was built, formatted as day.month.year hour.minute.second.
     */
    public FreeForAll() {
        gekillt = new ArrayList<>();
        date = new SimpleDateFormat("dd.MM.yyyy HH.mm.ss");
        zeit = date.format(new Date());
        inventory = new HashMap<>();
        Fix = new ArrayList<String>();
        kills = 0;
        hit = new ArrayList<String>();
        gg = new ArrayList<String>();
        prefix = "§6FFA §8>>";
    }

    SimpleDateFormat date;
    String zeit;
    /**
     * Maps a player name to the main inventory contents, and that name plus ".armor" to the armor
     * slots. Entries are written on entering the region and read on leaving.
     */
    HashMap<String, ItemStack[]> inventory;
    ArrayList<String> Fix;
    int kills;
    ArrayList<String> hit;
    /**
     * Holds the names of players who entered the region. ArrayList.remove(Object) drops only the
     * first match, so a name added twice leaves one copy after a single leave.
     */
    ArrayList<String> gg;
    String prefix;
    /**
     * Static and created only in onEnable, so it is null until the plugin is enabled; onDisable
     * disposes it.
     */
    public static EffectManager em;


    @Override
    public void onEnable() {
        em = new EffectManager(EffectLib.instance());
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, so an
        // existing file is never overwritten.
        saveDefaultConfig();
        String currentDir = System.getProperty("Points.yml");
        File Dir = new File(currentDir + "/plugins/RegionFFA/Points.yml");
        if (!Dir.exists()) {
            saveDefaultConfig();
        }
        // Copies any default keys missing from the existing file into the live config before it is
        // saved again.
        loadConfig();
        saveConfig();
        Bukkit.getConsoleSender().sendMessage("§6==========§8[ §eRegionFFA §8] §6==========");
        Bukkit.getConsoleSender().sendMessage("§3Developer: §9 " + this.getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§3Version; §9 " + this.getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§3FFA §cLoaded");
        Bukkit.getConsoleSender().sendMessage("§3Fix Command §cLoaded");
        Bukkit.getConsoleSender().sendMessage("§3Jumppads §cLoaded");
        Bukkit.getConsoleSender().sendMessage("§3Tracker §cLoaded");
        Bukkit.getConsoleSender().sendMessage("§3TNTAutoExploder §cLoaded");
        Bukkit.getConsoleSender().sendMessage("§3Killstreaks §cLoaded");
        Bukkit.getConsoleSender().sendMessage("§4Failed to Load §cStats");
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§6=========§8[ §eRegionFFA §8] §6==========");
        // Registration comes last, so no handler can fire before the config is loaded and the
        // effect manager exists.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§6==========§8[ §eRegionFFA §8] §e==========");
        Bukkit.getConsoleSender().sendMessage("§3Developer: §c " + this.getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§3Version; §c " + this.getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§6FFA §4Un§cLoaded");
        Bukkit.getConsoleSender().sendMessage("§6Fix Command §4Un§cLoaded");
        Bukkit.getConsoleSender().sendMessage("§6Jumppads §4Un§cLoaded");
        Bukkit.getConsoleSender().sendMessage("§6Tracker §4Un§cLoaded");
        Bukkit.getConsoleSender().sendMessage("§6TNTAutoExploder §4Un§cLoaded");
        Bukkit.getConsoleSender().sendMessage("§6Killstreaks §4Un§cLoaded");
        Bukkit.getConsoleSender().sendMessage("§6Stats §4Un§cLoaded");
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§a§oCommingSoon");
        Bukkit.getConsoleSender().sendMessage("§a§oCommingSoon");
        Bukkit.getConsoleSender().sendMessage("§a§oCommingSoon");
        Bukkit.getConsoleSender().sendMessage("§a§oCommingSoon");
        Bukkit.getConsoleSender().sendMessage("§a§oCommingSoon");
        Bukkit.getConsoleSender().sendMessage("§6=========§8[ §eRegionFFA §8] §e==========");
        // The effect manager is disposed first; then every handler this plugin registered is
        // removed.
        em.dispose();
        HandlerList.unregisterAll(this);
    }

    public Integer getLevel(final Player p) {
        // getInt returns 0 for a missing path. The key uses the player's name, so a renamed player
        // starts again at 0.
        return getConfig().getInt("Spieler." + p.getName() + ".Level");
    }

    /**
     * Empties the main inventory and all armor slots, then sends the change to the client.
     */
    public void Clear(Player p) {
        p.getInventory().clear();
        p.getInventory().setArmorContents(null);
        p.updateInventory();
    }
    @EventHandler
    public void onRegionEnter(final RegionEnterEvent e) {
        // The id check is case-sensitive and matches only "ffa"; every other region is ignored.
        if (e.getRegion().getId().equals("ffa")) {
            final Player p = e.getPlayer();
            // Five configured lines are sent in turn, each with '&' colour codes turned into real
            // ones.
            String FFAEnter1 = getConfig().getString("Config.FFAEnterMessage");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAEnter1));
            String FFAEnter2 = getConfig().getString("Config.FFAEnterMessageLine2");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAEnter2));
            String FFAEnter3 = getConfig().getString("Config.FFAEnterMessageLine3");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAEnter3));
            String FFAEnter4 = getConfig().getString("Config.FFAEnterMessageLine4");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAEnter4));
            String FFAEnter5 = getConfig().getString("Config.FFAEnterMessageLine5");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAEnter5));
            gg.add(p.getName());
            // The current inventory and armor are saved under the player's name before the kit
            // replaces them, so leaving the region can restore them.
            this.inventory.put(p.getName(), p.getInventory().getContents());
            // Armor goes under its own key because it is put back separately with
            // setArmorContents.
            this.inventory.put(p.getName() + ".armor", p.getInventory().getArmorContents());
            p.getInventory().clear();
            // addItem fills the first free slots of the emptied inventory, while the arrows are
            // set directly into slot 6.
            p.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
            p.getInventory().addItem(new ItemStack(Material.FISHING_ROD));
            p.getInventory().addItem(new ItemStack(Material.BOW));
            p.getInventory().setItem(6, new ItemStack(Material.ARROW, 5));
            // All four armor slots are set, so any armor worn before is replaced by the kit.
            p.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
            p.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
            p.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
            p.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
        }
    }

    @EventHandler
    public void onRegionLeave(final RegionLeaveEvent e) {
        if (e.getRegion().getId().equals("ffa")) {
            final Player p = e.getPlayer();
            String FFALeave1 = getConfig().getString("Config.FFALeaveMessage");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFALeave1));
            String FFALeave2 = getConfig().getString("Config.FFALeaveMessageLine2");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFALeave2));
            String FFALeave3 = getConfig().getString("Config.FFALeaveMessageLine3");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFALeave3));
            String FFALeave4 = getConfig().getString("Config.FFALeaveMessageLine4");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFALeave4));
            String FFALeave5 = getConfig().getString("Config.FFALeaveMessageLine5");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFALeave5));
            gg.remove(p.getName());
            // The kit is cleared before the stored items return, so no kit item is left mixed in.
            Clear(p);
            p.playSound(p.getLocation(), Sound.NOTE_BASS_GUITAR, 1.0f, 2.0f);
            final ItemStack[] contents = this.inventory.get(p.getName());
            // Only restore when an inventory was saved on entering
            if (contents != null) {
                p.getInventory().setContents(contents);
                // Armor was stored together with the contents on entry, so a stored contents entry
                // comes with an armor entry under the ".armor" key.
                p.getInventory().setArmorContents(this.inventory.get(p.getName() + ".armor"));
            }
        }
    }

    @EventHandler
    public void onDeath(final PlayerDeathEvent e) {
        final Player p = e.getEntity();
        // getKiller is null when no player caused the death, and instanceof is false for null, so
        // only player kills are handled here.
        final Player killer = p.getKiller();
        if (killer instanceof Player) {
            getLevel(killer);
            String FFADeath1 = getConfig().getString("Config.FFADeathMessage");
            // Each of the five victim lines has %killer% replaced by the killer's name.
            FFADeath1 = FFADeath1.replace("%killer%", killer.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFADeath1));
            String FFADeath2 = getConfig().getString("Config.FFADeathMessageLine2");
            FFADeath2 = FFADeath2.replace("%killer%", killer.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFADeath2));
            String FFADeath3 = getConfig().getString("Config.FFADeathMessageLine3");
            FFADeath3 = FFADeath3.replace("%killer%", killer.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFADeath3));
            String FFADeath4 = getConfig().getString("Config.FFADeathMessageLine4");
            FFADeath4 = FFADeath4.replace("%killer%", killer.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFADeath4));
            String FFADeath5 = getConfig().getString("Config.FFADeathMessageLine5");
            FFADeath5 = FFADeath5.replace("%killer%", killer.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', FFADeath5));
            // The sound is played only to the victim, at the victim's location.
            p.playSound(p.getLocation(), Sound.VILLAGER_DEATH, 1.0f, 2.0f);
            String FFAKill1 = getConfig().getString("Config.FFAKillMessage");
            // Each of the five killer lines has %toter% replaced by the victim's name.
            FFAKill1 = FFAKill1.replace("%toter%", p.getName());
            killer.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAKill1));
            String FFAKill2 = getConfig().getString("Config.FFAKillMessageLine2");
            FFAKill2 = FFAKill2.replace("%toter%", p.getName());
            killer.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAKill2));
            String FFAKill3 = getConfig().getString("Config.FFAKillMessageLine3");
            FFAKill3 = FFAKill3.replace("%toter%", p.getName());
            killer.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAKill3));
            String FFAKill4 = getConfig().getString("Config.FFAKillMessageLine4");
            FFAKill4 = FFAKill4.replace("%toter%", p.getName());
            killer.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAKill4));
            String FFAKill5 = getConfig().getString("Config.FFAKillMessageLine5");
            FFAKill5 = FFAKill5.replace("%toter%", p.getName());
            // The reward is 3 arrows and one fire item; addItem returns what does not fit, and
            // that return is not used.
            killer.getInventory().addItem(new ItemStack(Material.ARROW, 3));
            killer.getInventory().addItem(new ItemStack(Material.FIRE));
            // The fifth kill line is sent only after the reward items are given.
            killer.sendMessage(ChatColor.translateAlternateColorCodes('&', FFAKill5));
            killer.setHealth(20);
            killer.setFoodLevel(20);
            killer.playSound(p.getLocation(), Sound.LEVEL_UP, 2.0f, 2.0f);
            // Both the sound and the particle effect are played only to the killer, at the
            // victim's location.
            killer.playEffect(p.getLocation(), Effect.COLOURED_DUST, 3);
            // The level is read, incremented, written back and saved. A missing entry reads as 0,
            // so a player's first kill stores 1.
            int Level = getConfig().getInt("Spieler." + killer.getName() + ".Level");
            ++Level;
            // The file is saved on every kill, so levels survive a restart.
            getConfig().set("Spieler." + killer.getName() + ".Level", Level);
            saveConfig();
            // No experience or items drop, so kit items never pile up on the floor.
            e.setDroppedExp(0);
            e.getDrops().clear();
        }
    }

    /**
     * Every branch returns true, so Bukkit never prints a usage message. The "fix" label needs the
     * RegionFFA.fix permission and exactly one argument naming an online player; any other
     * argument count sends the configured FixError, and a name with no online player sends
     * nothing.
     */
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (label.equalsIgnoreCase("fix")) {
            if (sender.hasPermission("RegionFFA.fix")) {
                if (args.length == 1) {
                    final String name = args[0];
                    if (Bukkit.getPlayer(name) != null) {
                        // Repeats the lookup already checked for null, on the same name.
                        final Player target = Bukkit.getPlayer(name);
                        fixPlayer(target);
                        String FixCommand = getConfig().getString("Config.FixMessageSender");
                        FixCommand = FixCommand.replace("%target%", target.getName());
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', FixCommand));
                    }
                }
                else {
                    String FixError = getConfig().getString("Config.FixError");
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', FixError));
                }
            }
            else {
                sender.sendMessage("§cDieser Spieler ist nicht Online");
            }
        }
        else {
            sender.sendMessage("§c§lError ask an Admin!!");
        }
        return true;
    }

    public void fixPlayer(final Player player) {
        String FixCommand2 = getConfig().getString("Config.FixMessage");
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', FixCommand2));
        // Moving the player up 0.5 blocks makes the server send a fresh position before the player
        // is hidden and shown again.
        player.teleport(player.getLocation().add(0.0, 0.5, 0.0));
        refreshPlayer(player);
    }

    public void refreshPlayer(final Player player) {
        // Hide and show again so every client re-renders the player
        for (final Player players : Bukkit.getOnlinePlayers()) {
            players.hidePlayer(player);
            players.showPlayer(player);
        }
        Bukkit.getScheduler().runTaskLater(this, new Runnable() {
            @Override
            public void run() {
            }
        }, 2L);
    }

    @EventHandler
    public void onMove(final PlayerMoveEvent e) {
        final Player p = e.getPlayer();
        // A pad is a gold pressure plate at the player's block with an iron block right below. The
        // handler runs on each move event while the player stands on it.
        if (p.getLocation().getBlock().getType() == Material.GOLD_PLATE && p.getLocation().subtract(0.0, 1.0, 0.0).getBlock().getType() == Material.IRON_BLOCK) {
            // The look direction is multiplied by 4 and its vertical part replaced by 1. Looking
            // straight ahead along x gives (1,0,0), then (4,0,0), then (4,1,0); looking 45 degrees
            // up gives about (2.83,2.83,0), then (2.83,1,0), so steeper looks give less forward
            // speed.
            final Vector v = p.getLocation().getDirection().multiply(4.0).setY(1.0);
            p.setVelocity(v);
            p.playEffect(p.getLocation(), Effect.LAVA_POP, 3);
            p.playSound(p.getLocation(), Sound.WITHER_SHOOT, 1.0f, 2.0f);
        }
    }

    @EventHandler
    public void onInteract(final PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        // getMaterial is the type of the item in hand, so any interaction while holding a compass
        // triggers the tracker.
        if (e.getMaterial() == Material.COMPASS) {
            final Player target = getNearest(p);
            if (target == null) {
                final String TrackerNoTarget = getConfig().getString("Config.TrackerNoTarget");
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', TrackerNoTarget));
            }
            else {
                // The distance is cut to a whole number, so 12.9 blocks shows as 12.
                final int blocks = (int)p.getLocation().distance(this.getNearest(p).getLocation());
                p.sendMessage("§9§lTracker §8>> §eDer Spieler §a " + this.getNearest(p).getName() + "§eist §6" + blocks + "§eBlöcke von dir entfernt!");
                p.setCompassTarget(this.getNearest(p).getLocation());
            }
        }
    }

    /**
     * Searches a box reaching 3000 blocks in each direction around p and keeps the closest player
     * found. It returns null when that box holds no player.
     */
    public Player getNearest(final Player p) {
        // Starting at Double.MAX_VALUE means the first player found always becomes the target.
        double distance = Double.MAX_VALUE;
        Player target = null;
        for (final Entity entity : p.getNearbyEntities(3000.0, 3000.0, 3000.0)) {
            if (entity instanceof Player) {
                final double dis = p.getLocation().distance(entity.getLocation());
                // The comparison is strict, so on equal distances the player found first is kept.
                if (dis < distance) {
                    distance = dis;
                    target = (Player)entity;
                }
            }
        }
        return target;
    }

    @EventHandler
    public void onBuild(final BlockPlaceEvent event) {
        if (event.getBlock().getType() == Material.TNT) {
            // The placed block becomes air and primed TNT is spawned at that block's location
            // instead.
            event.getBlock().setType(Material.AIR);
            final TNTPrimed tnt = event.getBlock().getWorld().spawn(event.getBlock().getLocation(), TNTPrimed.class);
            // 35 ticks is 1.75 seconds at the server's 20 ticks per second.
            tnt.setFuseTicks(35);
        }
    }

    @EventHandler
    public void onEntityExplode(final EntityExplodeEvent event) {
        // Emptying the block list means explosions break no blocks. The handler applies to every
        // entity explosion in every world, because it has no region or world check.
        event.blockList().clear();
    }
    @EventHandler
    public void onKillstreak(PlayerDeathEvent e) {
        Player v = e.getEntity();
        Player k = v.getKiller();
        // killstreaks is keyed by the Player object rather than the name. Only
        // deaths with a player killer reach this block.
        if ((k instanceof Player) &&
                (v instanceof Player)) {
            // The first kill stores a streak of 1 and skips the milestone check.
            if (!killstreaks.containsKey(k)) {
                killstreaks.put(k, 1);
            }
            else {
                // A killer holding a streak of 4 gets 5 here, which is a milestone and is
                // announced to all players.
                killstreaks.put(k, killstreaks.get(k) + 1);
                int streak = killstreaks.get(k);
                // Milestones come every 5 kills up to 50, then every 10 up to 100, so 55 or any
                // streak above 100 is never announced.
                if ((streak == 5) || (streak == 10) || (streak == 15) || (streak == 20) || (streak == 25) || (streak == 30) || (streak == 35) || (streak == 40) || (streak == 45) || (streak == 50) || (streak == 60) || (streak == 70) || (streak == 80) || (streak == 90) || (streak == 100)) {
                    Bukkit.broadcastMessage("§aDer Spieler §e" + k.getName() + " §ahat einen §4§lKillstreak von §c§l" + streak);
                }
            }
            // Only a victim killed by a player loses a streak here, because this block needs a
            // player killer.
            if (killstreaks.containsKey(v)) {
                killstreaks.remove(v);
            }
        }
    }

    public void loadConfig() {
        // copyDefaults(true) fills keys missing from the loaded file with the bundled defaults
        // before saving.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
