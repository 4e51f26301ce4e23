/*
 * Plugin entry point: it creates one instance of each challenge and manager as fields, and on
 * enable stores itself in a static field, registers eight of them as Bukkit event listeners, binds
 * the "ch" command, writes default config, runs the one-off setup of the health limit and random
 * effect, and starts a once-per-second timer. Other classes reach this shared state through
 * getMain(), which returns null until onEnable has run.
 */
package at.belvinix.challenge.main;

import at.belvinix.challenge.challenges.LimitedHealth;
import at.belvinix.challenge.challenges.NoBreakingBlocks;
import at.belvinix.challenge.challenges.NoCraftingTable;
import at.belvinix.challenge.challenges.NoDamage;
import at.belvinix.challenge.challenges.NoFallDamage;
import at.belvinix.challenge.challenges.NoRegeneration;
import at.belvinix.challenge.challenges.NoSprinting;
import at.belvinix.challenge.challenges.RandomEffect;
import at.belvinix.challenge.challenges.SummonTNT;
import at.belvinix.challenge.commands.ChallengeCommand;
import at.belvinix.challenge.managers.ActionBarManager;
import at.belvinix.challenge.managers.EndManager;
import at.belvinix.challenge.managers.InventoryManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main main;

	public NoFallDamage nofalldamage = new NoFallDamage();
	public NoDamage nodamage = new NoDamage();
	public NoCraftingTable nocraftingtable = new NoCraftingTable();
	public NoBreakingBlocks nobreakingblocks = new NoBreakingBlocks();
	public NoSprinting nosprinting = new NoSprinting();
	public NoRegeneration noregeneration = new NoRegeneration();
	public LimitedHealth limitedhealth = new LimitedHealth();
	public SummonTNT summontnt = new SummonTNT();
	public RandomEffect randomeffect = new RandomEffect();
	public InventoryManager inventorymanager = new InventoryManager();
	public ChallengeCommand challangecommand = new ChallengeCommand();
	public ActionBarManager actionbarmanager = new ActionBarManager();
	public EndManager endmanager = new EndManager();
	
	public void onEnable(){
		// Set first so that anything called below, such as the timer's later getMain() lookups,
		// finds this instance.
		main = this;
		PluginManager pluginmanager = Bukkit.getPluginManager();
		pluginmanager.registerEvents(nofalldamage, this);
		pluginmanager.registerEvents(nodamage, this);
		pluginmanager.registerEvents(nocraftingtable, this);
		pluginmanager.registerEvents(nobreakingblocks, this);
		pluginmanager.registerEvents(nosprinting, this);
		pluginmanager.registerEvents(noregeneration, this);
		pluginmanager.registerEvents(inventorymanager, this);
		pluginmanager.registerEvents(endmanager, this);
 		getCommand("ch").setExecutor(challangecommand);
		// Defaults are copied into the config and saved before the setup calls and the timer that
		// follow.
		loadConfig();
		limitedhealth.limitHealth();
		randomeffect.setEffect();
		
		second();
	}
	
	public void loadConfig(){
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public static Main getMain() {
		return main;
	}
	
	public void second() {
		// Sync task on the server thread with no initial delay and a period of 20 ticks, which is
		// one run per second at the normal 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
			actionbarmanager.updateActionBar();
		}, 0 * 20L, 1 * 20L);
	}
	
}
