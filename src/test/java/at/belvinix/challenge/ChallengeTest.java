/*
 * Drives the Challenge plugin end to end through a ConsoleHost over a temporary folder. Each test
 * feeds it text lines such as joins, commands, menu clicks, damage and ticks, then checks three
 * things: what players received, the live config, and the config.yml written to disk. start gives
 * every test a new host, one tick, and alice as an operator who may open the menu. Menu slots are
 * addressed by number, so the numbers below pin the layout of both pages and of the EditHealth
 * menu. Some tests set plugin fields or config values between runs to reach states that play alone
 * would reach slowly, such as a timer about to roll over or a status forced back to ingame.
 */
package at.belvinix.challenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.belvinix.challenge.main.Main;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.ConsoleHost;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

// What the plugin does, through the console host, as a person plays it, then the rules it rests on.
class ChallengeTest {
    /**
     * Keys switched by page-one slots in order: key i by slot 28 + i, so slot 34 is LimitedHealth,
     * while slots 39 to 41 set punish on keys 2 to 4.
     */
    private static final String[] PAGE1 = {"NoFallDamage", "NoDamage", "NoCraftingTable", "NoBreakingBlocks",
            "NoSprinting", "NoRegeneration", "LimitedHealth"};
    /**
     * Each player receives this when a broken rule ends the game, so counting it counts endings.
     */
    private static final String ENDED = "game mode SPECTATOR";

    /**
     * JUnit makes a fresh directory for each test, and the plugin saves
     * plugins/Challenge/config.yml inside it.
     */
    @TempDir
    File folder;
    private ConsoleHost host;
    private CraftPlayer alice;

    @BeforeEach
    void start() throws Exception {
        host = new ConsoleHost(folder);
        run("tick 1", "join alice", "op alice"); // a server ticks on before anyone plays
        // Read only after join, since that is when the host adds the player to players.
        alice = host.players.get("alice");
    }

    /**
     * Results are dropped here, so tests that check cancellation call host.run themselves to get
     * the event back.
     */
    private void run(String... lines) {
        for (String line : lines) {
            host.run(line);
        }
    }

    /**
     * The config held in memory, as opposed to saved, which reads the file.
     */
    private FileConfiguration config() {
        return Main.getMain().getConfig();
    }

    private String status() {
        return config().getString("Challenges.Game.status");
    }

    private String title() {
        return alice.getOpenInventory().getTitle();
    }

    /**
     * Unlike received lines, names read here keep their colour codes, for example §1§aEnabeled.
     */
    private String slot(CraftPlayer player, int slot) {
        return player.getOpenInventory().getItem(slot).getItemMeta().getDisplayName();
    }

    /**
     * Counts exact matches only, so a count of 1 proves a line came once and not twice.
     */
    private int count(String line) {
        return Collections.frequency(alice.received, line);
    }

    private long effects() {
        return alice.received.stream().filter(line -> line.startsWith("effect ")).count();
    }

    /**
     * Reading the file proves a change was saved and not only set; the result maps each challenge
     * name to its settings.
     */
    private Map<String, Map<String, Object>> saved() throws Exception {
        try (InputStream in = new FileInputStream(new File(folder, "plugins/Challenge/config.yml"))) {
            Map<String, Map<String, Map<String, Object>>> file = new Yaml().load(in);
            return file.get("Challenges");
        }
    }

    @Test
    void enableWritesEveryDefaultAndStartsTheTimer() throws Exception {
        // The whole Challenges section on disk must equal the bundled defaults.
        Map<String, Object> defaults = new Yaml().load(Main.class.getResourceAsStream("/config.yml"));
        assertEquals(defaults.get("Challenges"), saved());
        run("tick 20");
        // The action bar shows the paused notice once in 20 ticks, before any game starts.
        assertEquals(1, count("action bar: Challenge paused!"));
    }

    @Test
    void chOpensTheMenuForPermittedPlayersWhileNoGameRuns() {
        run("join bob", "bob /ch", "alice /ch");
        // bob is not an operator, so /ch gives him neither a menu nor a message.
        assertTrue(host.players.get("bob").received.isEmpty());
        assertEquals("§aChallenges [Page 1]", title());
        run("alice /ch start", "alice /ch");
        // The second /ch, sent while a game runs, is refused, so the menu line still counts 1.
        assertEquals(1, count("menu Challenges [Page 1]"));
        assertEquals(1, count("chat: You can't edit your Challenge while a game is running!"));
    }

    @Test
    void pageOneSwitchesSaveAndRedrawEveryOpenMenu() throws Exception {
        // bob has page 1 open as well, so each click by alice must redraw his view too.
        run("join bob", "op bob", "bob /ch", "alice /ch");
        for (int i = 0; i < PAGE1.length; i++) {
            run("click alice " + (28 + i));
            assertEquals(true, saved().get(PAGE1[i]).get("enabeled"), PAGE1[i]);
            // The leading digit is the slot's place on the page: for i = 2, slot 30 shows
            // §3§aEnabeled.
            assertEquals("§" + (i + 1) + "§aEnabeled", slot(host.players.get("bob"), 28 + i));
        }
        // Punish slots 39 to 41 belong to NoCraftingTable, NoBreakingBlocks and NoSprinting; for i
        // = 1, slot 40 shows §2§cPunish.
        for (int i = 0; i < 3; i++) {
            run("click alice " + (39 + i));
            assertEquals(true, saved().get(PAGE1[i + 2]).get("punish"), PAGE1[i + 2]);
            assertEquals("§" + (i + 1) + "§cPunish", slot(alice, 39 + i));
        }
        run("click alice 28");
        assertFalse(config().getBoolean("Challenges.NoFallDamage.enabeled"));
        assertEquals("§1§7Disabeled", slot(alice, 28));

        assertTrue(host.run("click alice 0").isCancelled()); // an empty slot
        // A click on slot 19 is cancelled too and leaves page 1 open.
        assertTrue(host.run("click alice 19").isCancelled());
        assertEquals("§aChallenges [Page 1]", title());
        // Slot 8 goes to page 2, where slot 0 goes back; slot 25 on page 1 then opens EditHealth.
        run("click alice 8");
        assertEquals("§aChallenges [Page 2]", title());
        run("click alice 0", "click alice 25");
        assertEquals("§cEditHealth", title());
    }

    @Test
    void pageTwoSwitchesSpawnTntAndRandomEffect() throws Exception {
        // On page 2, slot 28 switches SpawnTNT and slot 29 switches RandomEffect.
        run("alice /ch", "click alice 8", "click alice 28", "click alice 29");
        assertEquals(true, saved().get("SpawnTNT").get("enabeled"));
        assertEquals(true, saved().get("RandomEffect").get("enabeled"));
        assertEquals("§2§aEnabeled", slot(alice, 29));
        assertTrue(host.run("click alice 28").isCancelled());
        assertFalse(config().getBoolean("Challenges.SpawnTNT.enabeled"));
        run("click alice 0");
        assertEquals("§aChallenges [Page 1]", title());
    }

    @Test
    void editHealthSavesAndAppliesTheHealthWhileLimitedHealthIsOn() throws Exception {
        // Slot 34 turns LimitedHealth on, 25 opens EditHealth and 20 adds one, taking 20 to 21;
        // the new value is saved and applied to bob as well.
        run("join bob", "alice /ch", "click alice 34", "click alice 25", "click alice 20");
        assertEquals(21.0, saved().get("LimitedHealth").get("maxhealth"));
        assertEquals(21, host.players.get("bob").getMaxHealth());
        assertEquals("Health: 21.0", slot(alice, 22));
        // Slot 24 takes one off per click, so two clicks take 21 to 19.
        run("click alice 24", "click alice 24");
        assertEquals(19, host.players.get("bob").getMaxHealth());
        // Turning LimitedHealth off from page 1 puts bob back at 20.
        run("click alice 0", "click alice 34");
        assertEquals("§aChallenges [Page 1]", title());
        assertEquals(20, host.players.get("bob").getMaxHealth());
    }

    @Test
    void healthStaysBetweenOneAndSixty() {
        run("alice /ch", "click alice 25");
        // Set directly to the bounds: adding at 60 keeps 60, and taking one off at 1 keeps 1.
        config().set("Challenges.LimitedHealth.maxhealth", 60);
        run("click alice 20");
        assertEquals(60, config().getInt("Challenges.LimitedHealth.maxhealth"));
        config().set("Challenges.LimitedHealth.maxhealth", 1);
        run("click alice 24");
        assertEquals(1, config().getInt("Challenges.LimitedHealth.maxhealth"));
    }

    @Test
    void startSetsEveryoneUpAndStartsTheTasks() {
        run("alice /ch", "click alice 8", "click alice 28", "click alice 0", "click alice 34", "click alice 25", "click alice 20", "join bob");
        // bob joined after alice's max health went up to 21, so he is healed to his own 20
        Main.getMain().actionbarmanager.minutes = 5;
        // minutes was 5, yet one second later the bar reads 0 : 0 : 1, so start resets the timer.
        run("alice /ch start");
        for (String line : new String[] {"game mode SURVIVAL", "health 20.0", "food 20", "inventory cleared",
                "title: Challenge started! / powered by Sample_Author"}) {
            assertTrue(host.players.get("bob").received.contains(line), line);
        }
        assertEquals("ingame", status());
        run("tick 20", "alice /ch start");
        // After 20 ticks there is one TNT, one second on the timer, and a second start refused.
        assertEquals(1, count("PRIMED_TNT spawned here"));
        assertEquals(1, count("action bar: Challenge duration: 0 : 0 : 1"));
        assertEquals(1, count("chat: There is already a Game running!"));
    }

    @Test
    void pauseStopsTheGameAndItsTasks() {
        run("alice /ch", "click alice 8", "click alice 28", "click alice 29", "alice /ch start", "tick 1", "alice /ch pause");
        assertEquals("paused", status());
        // Status is forced back to ingame, yet 1200 more ticks bring no second TNT or effect, so
        // pause cancels the tasks rather than leaving them to check status.
        config().set("Challenges.Game.status", "ingame");
        run("tick 1200");
        assertEquals(1, count("PRIMED_TNT spawned here"));
        assertEquals(1, effects());
    }

    @Test
    void theTimerCarriesSecondsIntoMinutesAndHours() {
        run("alice /ch start");
        // 59 seconds plus one rolls to 0 : 1 : 0, and 59 minutes 59 seconds plus one rolls to 1 :
        // 0 : 0.
        Main.getMain().actionbarmanager.seconds = 59;
        run("tick 20");
        Main.getMain().actionbarmanager.minutes = 59;
        Main.getMain().actionbarmanager.seconds = 59;
        run("tick 20");
        assertEquals(1, count("action bar: Challenge duration: 0 : 1 : 0"));
        assertEquals(1, count("action bar: Challenge duration: 1 : 0 : 0"));
    }

    @Test
    void fallDamageEndsTheNoFallDamageChallenge() {
        run("join bob", "alice /ch", "click alice 28", "alice /ch start", "damage alice FALL");
        assertEquals("paused", status());
        assertTrue(host.players.get("bob").received.contains(ENDED));
        assertEquals(1, count("title: Challenge ended! / alice took Fall Damage!"));
    }

    @Test
    void anyDamageEndsTheNoDamageChallengeButFallIsLeftToNoFallDamage() {
        run("alice /ch", "click alice 29", "alice /ch start", "damage alice FALL");
        assertEquals(1, count("title: Challenge ended! / alice took damage!"));
        // With both rules on, fall damage gives only the Fall Damage ending, so the NoDamage count
        // stays 1.
        run("click alice 28", "alice /ch start", "damage alice FALL");
        assertEquals(1, count("title: Challenge ended! / alice took damage!"));
        assertEquals(1, count("title: Challenge ended! / alice took Fall Damage!"));
        run("alice /ch start", "damage alice ENTITY_ATTACK");
        assertEquals(2, count("title: Challenge ended! / alice took damage!"));
    }

    @Test
    void noCraftingTableBlocksTheWorkbench() {
        run("alice /ch", "click alice 30", "alice /ch start");
        assertFalse(host.run("interact alice TNT").isCancelled());
        assertTrue(host.run("interact alice WORKBENCH").isCancelled());
        assertEquals(1, count("chat: You tried to use a crafting table!"));
    }

    @Test
    void noBreakingBlocksBlocksBreaking() {
        run("alice /ch", "click alice 31", "alice /ch start");
        assertTrue(host.run("break alice").isCancelled());
        assertEquals(1, count("chat: You tried to mine a Block!"));
    }

    @Test
    void noSprintingBlocksSprinting() {
        run("alice /ch", "click alice 32", "alice /ch start");
        assertTrue(host.run("sprint alice").isCancelled());
        assertEquals(1, count("chat: You tried to sprint!"));
    }

    @Test
    void punishEndsTheGameWhereBlockCancels() {
        String[] moves = {"interact alice WORKBENCH", "break alice", "sprint alice"};
        run("alice /ch", "click alice 30", "click alice 31", "click alice 32", "click alice 39", "click alice 40", "click alice 41");
        for (String move : moves) {
            run("alice /ch start");
            // With punish on, the move goes through but the game ends, giving one ending per move.
            assertFalse(host.run(move).isCancelled(), move);
            assertEquals("paused", status(), move);
        }
        assertEquals(3, count(ENDED));
    }

    @Test
    void noRegenerationCancelsRegainWhileIngame() {
        run("alice /ch", "click alice 33");
        // Before start, NoRegeneration lets regain through.
        assertFalse(host.run("regen alice").isCancelled());
        run("alice /ch start");
        assertTrue(host.run("regen alice").isCancelled());
    }

    @Test
    void spawnTntEveryTenSecondsUntilTheGameEnds() {
        // Slot 29 on page 1 turns NoDamage on, so that fall damage can end the game later.
        run("alice /ch", "click alice 29", "click alice 8", "click alice 28", "alice /ch start", "tick 200");
        // TNT spawns on the first tick after start and then every 200 ticks: 1 after 200 ticks, 2
        // after 201.
        assertEquals(1, count("PRIMED_TNT spawned here"));
        run("tick 1");
        assertEquals(2, count("PRIMED_TNT spawned here"));
        run("damage alice FALL", "alice /ch start", "tick 200"); // a restart before the old task sees the end
        // Only one spawn in these 200 ticks, so the earlier task does not spawn beside the new
        // one.
        assertEquals(3, count("PRIMED_TNT spawned here"));
        run("damage alice FALL", "tick 200");
        // After the end, status is forced to ingame and 400 ticks bring no TNT, so ending the game
        // cancels the task.
        config().set("Challenges.Game.status", "ingame");
        run("tick 400");
        assertEquals(3, count("PRIMED_TNT spawned here"));
    }

    @Test
    void randomEffectEveryMinuteUntilTheGameEnds() {
        run("alice /ch", "click alice 29", "click alice 8", "click alice 29", "alice /ch start", "tick 1200");
        // One effect after 1200 ticks, of any type, lasting 200 ticks at amplifier 1 with
        // particles.
        assertEquals(1, alice.received.stream().filter(line -> line.matches("effect [A-Z_]+ 200 ticks, amplifier 1, particles")).count());
        run("tick 1");
        run("damage alice FALL", "alice /ch start", "tick 1200"); // a restart before the old task sees the end
        // Three in all: on ticks 1 and 1201 of the first game and on the first tick of the second,
        // none from the earlier task.
        assertEquals(3, effects());
        run("damage alice FALL", "tick 1200");
        config().set("Challenges.Game.status", "ingame");
        run("tick 2400");
        assertEquals(3, effects());
    }

    @Test
    void killingTheDragonWinsTheGame() {
        // Killing the dragon after 20 ticks reports one second, 0:0:1.
        run("alice /ch start", "tick 20", "killdragon alice");
        assertEquals("paused", status());
        assertEquals(1, count("title: Challenge Won! / alice killed the Ender Dragon!"));
        assertEquals(1, count("chat: It took you 0:0:1 to complete"));
        run("alice /ch start", "killdragon"); // it dies with no killer
        assertEquals(1, count("title: Challenge Won! / Someone killed the Ender Dragon!"));
    }

    @Test
    void noRuleActsOutsideAGameOrWhenDisabled() {
        String[] moves = {"damage alice FALL", "damage alice ENTITY_ATTACK", "interact alice WORKBENCH", "break alice",
                "sprint alice", "regen alice", "killdragon alice"};
        // killdragon comes last because a dragon kill ends the game, so the other moves are tried
        // while the game runs with every challenge off.
        run("alice /ch start");
        for (String move : moves) {
            assertFalse(host.run(move).isCancelled(), move);
        }
        run("tick 1200", "alice /ch pause", "alice /ch");
        // While paused, slots 28 to 33 switch on every page-one rule except LimitedHealth, and the
        // next run turns on both page-2 tasks.
        for (int slot = 28; slot <= 33; slot++) {
            run("click alice " + slot);
        }
        run("click alice 8", "click alice 28", "click alice 29", "tick 1200");
        for (String move : moves) {
            assertFalse(host.run(move).isCancelled(), move);
        }
        assertEquals("paused", status());
        // Nothing ended, spawned, applied or warned while the rules were off or the game was
        // paused.
        assertEquals(0, count(ENDED) + count("PRIMED_TNT spawned here"));
        assertFalse(alice.received.stream().anyMatch(line -> line.startsWith("effect ") || line.startsWith("chat: You tried")));
    }
}
