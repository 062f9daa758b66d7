/*
 * Exercises the FreeForAll plugin end to end through the console Server: run feeds typed lines to
 * a fresh Server, which loads and enables the plugins, handles each line and disables them, while
 * everything printed to standard output is captured. Tests then search that transcript, where what
 * a player receives appears as a line starting with the player's name in brackets. The config file
 * under plugins/RegionFFA outlives each run within one test, and after every test it is deleted
 * and standard output is restored.
 */
package Main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Test;

public class FreeForAllTest {
    private static final File CONFIG = new File("plugins/RegionFFA/config.yml");
    private static final String NO_TARGET = "[A] §9§lTracker §8>> §cKein Spieler";
    private static final String STREAK = "§4§lKillstreak von §c§l";
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    /**
     * Both the server field and Bukkit's static server point at the new Server, so plugin() and
     * Bukkit.getPlayer see this run's plugins and players; resetting the buffer keeps earlier
     * runs' output out of the result.
     */
    private String run(String... lines) throws Exception {
        out.reset();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server();
        server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString("UTF-8");
    }

    @After
    public void reset() throws Exception {
        System.setOut(stdout);
        Files.deleteIfExists(CONFIG.toPath());
    }

    /**
     * repeat("kill B A", 3) gives three lines once run joins it with the rest.
     */
    private static String repeat(String line, int times) {
        return String.join("\n", Collections.nCopies(times, line));
    }

    private FreeForAll plugin() {
        return (FreeForAll) server.plugins.stream().filter(FreeForAll.class::isInstance).findFirst().get();
    }

    /**
     * Expects the lines stored under key and keyLine2 to keyLine5, each sent whole to player, with
     * every & made § and every %word% made name: "&a%killer%" with player A and name B is looked
     * for as "[A] §aB".
     */
    private void assertLines(String text, String player, String key, String name) {
        for (String line : new String[] {"", "Line2", "Line3", "Line4", "Line5"}) {
            String message = plugin().getConfig().getString("Config." + key + line).replace('&', '§');
            assertTrue(text.contains("[" + player + "] " + message.replaceAll("%\\w+%", name) + "\n"));
        }
    }

    @Test
    public void enableCopiesMissingConfigKeysAndDisableUnregisters() throws Exception {
        CONFIG.getParentFile().mkdirs();
        Files.write(CONFIG.toPath(), "Config:\n  FixError: eigen\n".getBytes());
        String text = run("join A", "click A COMPASS");
        String saved = new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8");
        assertTrue(saved.contains("FixError: eigen") && saved.contains("TrackerNoTarget"));
        assertTrue(text.contains("§3FFA §cLoaded") && text.contains(NO_TARGET) && text.contains("§6FFA §4Un"));
        // The run has ended and the plugin is disabled, so a click that prints nothing shows its
        // listeners are gone.
        out.reset();
        server.handle("click A COMPASS");
        assertEquals("", out.toString());
    }

    @Test
    public void enteringFfaGivesTheKit() throws Exception {
        String text = run("join A", "give A COMPASS", "enter A ffa", "show A");
        assertLines(text, "A", "FFAEnterMessage", "");
        assertTrue(text.contains("[A] slots [STONE_SWORD x1, FISHING_ROD x1, BOW x1, null, null, null, ARROW x5, null"));
        assertTrue(text.contains("armour [IRON_BOOTS x1, IRON_LEGGINGS x1, CHAINMAIL_CHESTPLATE x1, IRON_HELMET x1]"));
    }

    @Test
    public void leavingFfaGivesTheInventoryBack() throws Exception {
        String text = run("join A", "give A COMPASS", "wear A IRON_HELMET", "enter A ffa", "leave A ffa", "show A");
        assertLines(text, "A", "FFALeaveMessage", "");
        assertTrue(text.contains("NOTE_BASS_GUITAR\n[A] slots [COMPASS x1, null"));
        assertTrue(text.contains("armour [null, null, null, IRON_HELMET x1]"));
    }

    @Test
    public void killByPlayerRewardsKillerAndClearsDrops() throws Exception {
        String text = run("join A", "join B", "kill B A", "give B BOW", "kill B A", "show A");
        assertLines(text, "B", "FFADeathMessage", "A");
        assertLines(text, "A", "FFAKillMessage", "B");
        assertTrue(text.contains("[A] health 20.0\n[A] food 20\n[A] hears LEVEL_UP\n[A] sees COLOURED_DUST"));
        // B's bow is not dropped and no experience falls.
        assertTrue(text.contains("[B] died, drops [], experience 0\n[A] slots [ARROW x3, FIRE x1, ARROW x3, FIRE x1, null"));
        // A new Server reads the levels, so A's two kills have outlived the first one.
        run("join A", "join B");
        assertEquals(0, (int) plugin().getLevel(Bukkit.getPlayer("B")));
        assertEquals(2, (int) plugin().getLevel(Bukkit.getPlayer("A")));
    }

    @Test
    public void fifthKillInARowIsBroadcast() throws Exception {
        assertTrue(run("join A", "join B", repeat("kill B A", 5)).contains("§eA §ahat einen " + STREAK + "5\n"));
    }

    @Test
    public void fixRaisesTargetAndShowsItAgain() throws Exception {
        String text = run("join A RegionFFA.fix", "join B", "A /fix B");
        assertTrue(text.contains("[B] §6FFA §8>> §aDu wurdest gefixt!\n[B] teleported to 0.5 64.5 0.5\n[A] hides B\n"
                + "[A] shows B\n"));
        assertTrue(text.contains("[A] §6FFA §8>> §aDu hast §eB §agefixt!\n§6="));
    }

    @Test
    public void jumpPadLaunchesAlongLook() throws Exception {
        String text = run("join A", "block 0 64 5 GOLD_PLATE", "block 0 63 5 IRON_BLOCK", "move A 0.5 64 5.5");
        // Yaw and pitch 0 look along (0, 0, 1), so the launch is 4 along the look with 1 upwards.
        assertTrue(text.contains("[A] velocity (0.00, 1.00, 4.00)\n[A] sees LAVA_POP"));
    }

    @Test
    public void compassNamesNearestPlayer() throws Exception {
        String text = run("join A", "join B", "move B 0.5 64 13.4", "click A COMPASS");
        // B is 12.9 blocks away and shown as 12: the distance is cut, not rounded.
        assertTrue(text.contains("§a B§eist §612§eBlöcke von dir entfernt!\n[A] compass points to 0.5 64.0 13.4\n"));
    }

    @Test
    public void placedTntIsPrimed() throws Exception {
        // The TNT spawns at the block's corner, not its centre, and the placed block turns back to
        // air.
        assertTrue(run("join A", "place A TNT 1 64 1").contains(
                "TNTPrimed spawned at 1.0 64.0 1.0\nTNTPrimed fuse 35 ticks\nBlock at 1.0 64.0 1.0: AIR\n"));
    }

    @Test
    public void explosionDestroysNoBlock() throws Exception {
        assertTrue(run("block 1 64 1 IRON_BLOCK", "explode 1 64 1").contains("Explosion destroyed 0 blocks"));
    }

    @Test
    public void otherRegionsAndLeavingWithoutEnteringRestoreNothing() throws Exception {
        String text = run("join A", "give A COMPASS", "enter A FFA", "enter A spawn", "leave A FFA", "show A",
                "leave A ffa", "show A");
        int shown = text.indexOf("[A] slots [COMPASS");
        // No plugin message reaches A before the first show, so only the id ffa, in lower case,
        // counts.
        assertTrue(shown > 0 && text.indexOf("[A] §") > shown);
        // Leaving ffa without entering still leaves slot 0 empty.
        assertTrue(text.contains("[A] slots [null"));
    }

    @Test
    public void deathWithoutPlayerKillerChangesNothing() throws Exception {
        String text = run("join A", "give A BOW", "kill A");
        assertFalse(text.contains("[A] §"));
        assertTrue(text.contains("[A] died, drops [BOW x1], experience 7\n"));
    }

    @Test
    public void killstreaksSkip55AndDropTheVictimsCount() throws Exception {
        String text = run("join A", "join B", repeat("kill B A", 60));
        // Streaks 5, 10 up to 60 are twelve; without 55, B sees 11 broadcasts, which split into 12
        // parts.
        assertEquals(12, text.split("\\[B\\] .*" + STREAK).length);
        assertTrue(!text.contains(STREAK + "55\n") && text.contains(STREAK + "60\n"));
        // A's kills run 4, then A dies, 4, dies, 1, so no run of 5 kills without a death occurs.
        assertFalse(run("join A", "join B", "join C", repeat("kill C A", 4), "kill A B", repeat("kill C B", 3),
                repeat("kill C A", 4), "kill A B", "kill C A").contains("§eA §ahat"));
    }

    @Test
    public void fixNeedsPermissionOneArgumentAndAnOnlineName() throws Exception {
        String text = run("join A", "join B RegionFFA.fix", "A /fix B", "B /fix", "B /fix C");
        assertTrue(text.contains("[A] §cDieser Spieler ist nicht Online\n[B] §6FFA §8>> §cBenutze /fix <Spieler>\n§6="));
    }

    @Test
    public void padWithoutIronAndOtherBlocksDoNothing() throws Exception {
        String text = run("join A", "block 0 64 0 GOLD_PLATE", "block 0 63 0 TNT", "move A 0.5 64 0.5",
                "place A IRON_BLOCK 1 64 1");
        assertFalse(text.contains("velocity") || text.contains("TNTPrimed"));
        assertTrue(text.contains("Block at 1.0 64.0 1.0: IRON_BLOCK"));
    }

    @Test
    public void trackerFindsNearerPlayerWithinTheBox() throws Exception {
        String text = run("join A", "join B", "join C", "move B 0.5 64 10.5", "move C 3.5 64 0.5",
                "click A COMPASS", "move B 0.5 64 3001", "move C 0.5 64 3001", "click A COMPASS");
        // C at 3 blocks beats B at 10; at z 3001 both are 3000.5 away and the tracker finds no
        // one.
        int nearer = text.indexOf("§a C§eist §63§e");
        assertTrue(nearer > 0 && text.indexOf(NO_TARGET, nearer) > nearer);
    }
}
