/*
 * Builds chest-style menus for choosing challenges and handles clicks in them, storing each choice
 * in the plugin configuration. openInventory creates a new 54-slot inventory for one of three
 * titles: two challenge pages and a health editor. It fills each with icons and with status items
 * whose state is read from the config while the menu is built. inventoryClick identifies the menu
 * by its title and the clicked item by its display name, then flips or adjusts the matching config
 * value and calls loadConfig. It then reopens every online player's current menu so all viewers
 * see the new state, which means titles and display names must match exactly between the two
 * methods.
 */
package at.belvinix.challenge.managers;

import at.belvinix.challenge.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no fields: every menu is rebuilt from the config on each open, and the inventory title
 * plus item display names are the only state passed from openInventory to inventoryClick.
 */
public class InventoryManager implements Listener {
	
	// opens an Inventory
	public void openInventory(Player player, String invname) {
		// invname selects the menu to build; a name matching none of the three cases falls out of
		// the switch and does nothing. That lets the click handler pass any player's current title
		// without touching players who have no menu open.
		switch (invname) {
			// Page 1 of challenges
			case "§aChallenges [Page 1]":
				// No owner is given; the title passed here is what inventoryClick later switches
				// on, so it must stay identical to the case label above and to the one in the
				// click handler.
				Inventory challengespage1 = Bukkit.createInventory(null, 54, "§aChallenges [Page 1]");
				
				ItemStack p1exit = new ItemStack(Material.BARRIER);
				ItemMeta p1exitmeta = p1exit.getItemMeta();
				p1exitmeta.setDisplayName("§cExit");
				p1exit.setItemMeta(p1exitmeta);
				
				ItemStack p1next = new ItemStack(Material.ARROW);
				ItemMeta p1nextmeta = p1next.getItemMeta();
				p1nextmeta.setDisplayName("§aNext");
				p1next.setItemMeta(p1nextmeta);
				
				ItemStack p1last = new ItemStack(Material.ARROW);
				ItemMeta p1lastmeta = p1last.getItemMeta();
				p1lastmeta.setDisplayName("§aLast");
				p1last.setItemMeta(p1lastmeta);
				
				// A plain pane with an empty display name fills the top row as a divider; its
				// empty name matches no click case, so clicking it only gets cancelled.
				ItemStack p1glass = new ItemStack(Material.STAINED_GLASS_PANE);
				ItemMeta p1glassmeta = p1glass.getItemMeta();
				p1glassmeta.setDisplayName("");
				p1glass.setItemMeta(p1glassmeta);
				
				ItemStack nofalldamage = new ItemStack(Material.DIAMOND_BOOTS);
				ItemMeta nofalldamagemeta = nofalldamage.getItemMeta();
				nofalldamagemeta.setDisplayName("§cNo Fall Damage");
				ArrayList<String> nfdlore = new ArrayList<String>();
				nfdlore.add("The Challange ends if a Player takes Falldamage!");
				nofalldamagemeta.setLore(nfdlore);
				nofalldamage.setItemMeta(nofalldamagemeta);
				
				// Every status item is an INK_SACK, and on and off differ only by damage value, 10
				// for on and 8 for off. The leading §1 is overridden by the §a after it, so only
				// the green word shows. It still makes the name unique to NoFallDamage, because
				// the click handler looks at nothing but the display name.
				ItemStack enabelednfd = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta enabelednfdmeta = enabelednfd.getItemMeta();
				enabelednfdmeta.setDisplayName("§1§aEnabeled");
				enabelednfd.setItemMeta(enabelednfdmeta);
				
				ItemStack disabelednfd = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta disabelednfdmeta = disabelednfd.getItemMeta();
				disabelednfdmeta.setDisplayName("§1§7Disabeled");
				disabelednfd.setItemMeta(disabelednfdmeta);
				
				ItemStack nodamage = new ItemStack(Material.DIAMOND_CHESTPLATE);
				ItemMeta nodamagemeta = nodamage.getItemMeta();
				nodamagemeta.setDisplayName("§cNo Damage");
				ArrayList<String> ndlore = new ArrayList<String>();
				ndlore.add("The Challange ends if a Player takes Damage!");
				nodamagemeta.setLore(ndlore);
				nodamage.setItemMeta(nodamagemeta);
				
				// §2 marks NoDamage. Each challenge on this page gets its own digit from §1 to §7,
				// so items that look identical in game still carry distinct names.
				ItemStack enabelednd = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta enabeledndmeta = enabelednd.getItemMeta();
				enabeledndmeta.setDisplayName("§2§aEnabeled");
				enabelednd.setItemMeta(enabeledndmeta);
				
				ItemStack disabelednd = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta disabeledndmeta = disabelednd.getItemMeta();
				disabeledndmeta.setDisplayName("§2§7Disabeled");
				disabelednd.setItemMeta(disabeledndmeta);
				
				ItemStack nocrafting = new ItemStack(Material.WORKBENCH);
				ItemMeta nocraftingmeta = nocrafting.getItemMeta();
				nocraftingmeta.setDisplayName("§cNo Crafting");
				ArrayList<String> nclore = new ArrayList<String>();
				nclore.add("The Challange ends if a Player uses a Crafting Table!");
				nocraftingmeta.setLore(nclore);
				nocrafting.setItemMeta(nocraftingmeta);
				
				ItemStack enabelednc = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta enabeledncmeta = enabelednc.getItemMeta();
				enabeledncmeta.setDisplayName("§3§aEnabeled");
				enabelednc.setItemMeta(enabeledncmeta);
				
				ItemStack disabelednc = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta disabeledncmeta = disabelednc.getItemMeta();
				disabeledncmeta.setDisplayName("§3§7Disabeled");
				disabelednc.setItemMeta(disabeledncmeta);
				
				// Punish/Block items number their prefixes separately, §1 to §3. They cannot
				// collide with the enable items because the word after the codes differs, for
				// example "§1§cPunish" versus "§1§aEnabeled".
				ItemStack punishnc = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta punishncmeta = punishnc.getItemMeta();
				punishncmeta.setDisplayName("§1§cPunish");
				punishnc.setItemMeta(punishncmeta);
			
				ItemStack blocknc = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta blockncmeta = blocknc.getItemMeta();
				blockncmeta.setDisplayName("§1§7Block");
				blocknc.setItemMeta(blockncmeta);
				
				ItemStack nobreaking = new ItemStack(Material.DIAMOND_PICKAXE);
				ItemMeta nobreakingmeta = nobreaking.getItemMeta();
				nobreakingmeta.setDisplayName("§cNo Breaking Blocks");
				ArrayList<String> nblore = new ArrayList<String>();
				nblore.add("The Challange ends if a Player breaks a Block!");
				nobreakingmeta.setLore(nblore);
				nobreaking.setItemMeta(nobreakingmeta);
				
				ItemStack enabelednb = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta enabelednbmeta = enabelednb.getItemMeta();
				enabelednbmeta.setDisplayName("§4§aEnabeled");
				enabelednb.setItemMeta(enabelednbmeta);
				
				ItemStack disabelednb = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta disabelednbmeta = disabelednb.getItemMeta();
				disabelednbmeta.setDisplayName("§4§7Disabeled");
				disabelednb.setItemMeta(disabelednbmeta);
				
				ItemStack punishnb = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta punishnbmeta = punishnb.getItemMeta();
				punishnbmeta.setDisplayName("§2§cPunish");
				punishnb.setItemMeta(punishnbmeta);
			
				ItemStack blocknb = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta blocknbmeta = blocknb.getItemMeta();
				blocknbmeta.setDisplayName("§2§7Block");
				blocknb.setItemMeta(blocknbmeta);
				
				ItemStack nosprinting = new ItemStack(Material.FEATHER);
				ItemMeta nosprintingmeta = nosprinting.getItemMeta();
				nosprintingmeta.setDisplayName("§cNo Sprinting");
				ArrayList<String> nslore = new ArrayList<String>();
				nslore.add("The Challange ends if a Player sprints!");
				nosprintingmeta.setLore(nslore);
				nosprinting.setItemMeta(nosprintingmeta);
				
				ItemStack enabeledns = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta enabelednsmeta = enabeledns.getItemMeta();
				enabelednsmeta.setDisplayName("§5§aEnabeled");
				enabeledns.setItemMeta(enabelednsmeta);
				
				ItemStack disabeledns = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta disabelednsmeta = disabeledns.getItemMeta();
				disabelednsmeta.setDisplayName("§5§7Disabeled");
				disabeledns.setItemMeta(disabelednsmeta);
				
				ItemStack punishns = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta punishnsmeta = punishns.getItemMeta();
				punishnsmeta.setDisplayName("§3§cPunish");
				punishns.setItemMeta(punishnsmeta);
			
				ItemStack blockns = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta blocknsmeta = blockns.getItemMeta();
				blocknsmeta.setDisplayName("§3§7Block");
				blockns.setItemMeta(blocknsmeta);
				
				ItemStack noregeneration = new ItemStack(Material.INK_SACK, 1, (short) 1);
				ItemMeta noregenerationmeta = noregeneration.getItemMeta();
				noregenerationmeta.setDisplayName("§cNo Regeneration");
				ArrayList<String> nrlore = new ArrayList<String>();
				nrlore.add("Turn Natural Regeneration off!");
				noregenerationmeta.setLore(nrlore);
				noregeneration.setItemMeta(noregenerationmeta);
				
				ItemStack enabelednr = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta enabelednrmeta = enabelednr.getItemMeta();
				enabelednrmeta.setDisplayName("§6§aEnabeled");
				enabelednr.setItemMeta(enabelednrmeta);
				
				ItemStack disabelednr = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta disabelednrmeta = disabelednr.getItemMeta();
				disabelednrmeta.setDisplayName("§6§7Disabeled");
				disabelednr.setItemMeta(disabelednrmeta);
				
				// This is the only icon that reacts to a click itself: inventoryClick matches
				// "§cLimited Health" and opens the health editor, which the second lore line
				// advertises.
				ItemStack limithealth = new ItemStack(Material.GOLDEN_APPLE);
				ItemMeta limithealthmeta = limithealth.getItemMeta();
				limithealthmeta.setDisplayName("§cLimited Health");
				ArrayList<String> limithealthlore = new ArrayList<String>();
				limithealthlore.add("Limits the health of all Players!");
				limithealthlore.add("§9Click to edit!");
				limithealthmeta.setLore(limithealthlore);
				limithealth.setItemMeta(limithealthmeta);
				
				ItemStack enabeledlh = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta enabeledlhmeta = enabeledlh.getItemMeta();
				enabeledlhmeta.setDisplayName("§7§aEnabeled");
				enabeledlh.setItemMeta(enabeledlhmeta);
				
				ItemStack disabeledlh = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta disabeledlhmeta = disabeledlh.getItemMeta();
				disabeledlhmeta.setDisplayName("§7§7Disabeled");
				disabeledlh.setItemMeta(disabeledlhmeta);
				
				// Layout: slots 1 to 7 of the top row are glass and slot 8 is Next. Row three (19
				// to 25) holds the icons and row four (28 to 34) holds each icon's on/off item
				// directly below it, nine slots further. For example, the fall-damage icon sits at
				// 19 and its switch at 28. Row five holds punish/block items under the crafting,
				// breaking and sprinting columns: 30+9=39, 31+9=40, 32+9=41.
				challengespage1.setItem(1, p1glass);
				challengespage1.setItem(2, p1glass);
				challengespage1.setItem(3, p1glass);
				challengespage1.setItem(4, p1glass);
				challengespage1.setItem(5, p1glass);
				challengespage1.setItem(6, p1glass);
				challengespage1.setItem(7, p1glass);
				challengespage1.setItem(8, p1next);
				challengespage1.setItem(19, nofalldamage);
				challengespage1.setItem(20, nodamage);
				challengespage1.setItem(21, nocrafting);
				challengespage1.setItem(22, nobreaking);
				challengespage1.setItem(23, nosprinting);
				challengespage1.setItem(24, noregeneration);
				challengespage1.setItem(25, limithealth);
				// NoFallDamage
				if(Main.getMain().getConfig().getBoolean("Challenges.NoFallDamage.enabeled")) {
					// The config is read on every build, so the item shown is the value at open
					// time. True shows the Enabeled item, and clicking that item writes false.
					challengespage1.setItem(28, enabelednfd);
				} else {
					challengespage1.setItem(28, disabelednfd);
				}
				// NoDamage
				if(Main.getMain().getConfig().getBoolean("Challenges.NoDamage.enabeled")) {
					challengespage1.setItem(29, enabelednd);
				} else {
					challengespage1.setItem(29, disabelednd);
				}
				// NoCraftingTable
				if(Main.getMain().getConfig().getBoolean("Challenges.NoCraftingTable.enabeled")) {
					challengespage1.setItem(30, enabelednc);
				} else {
					challengespage1.setItem(30, disabelednc);
				}
				// NoCraftingTable Plunishe 
				if(Main.getMain().getConfig().getBoolean("Challenges.NoCraftingTable.punish")) {
					// punish true shows Punish. Clicking it writes false, and the rebuild then
					// puts Block in slot 39, so the item always shows the current mode rather than
					// the one a click would select.
					challengespage1.setItem(39, punishnc);
				} else {
					challengespage1.setItem(39, blocknc);
				}
				// NoBreakingBlocks
				if(Main.getMain().getConfig().getBoolean("Challenges.NoBreakingBlocks.enabeled")) {
					challengespage1.setItem(31, enabelednb);
				} else {
					challengespage1.setItem(31, disabelednb);
				}
				// NoBreakingBlocks Plunishe 
				if(Main.getMain().getConfig().getBoolean("Challenges.NoBreakingBlocks.punish")) {
					challengespage1.setItem(40, punishnb);
				} else {
					challengespage1.setItem(40, blocknb);
				}
				// NoSprinting
				if(Main.getMain().getConfig().getBoolean("Challenges.NoSprinting.enabeled")) {
					challengespage1.setItem(32, enabeledns);
				} else {
					challengespage1.setItem(32, disabeledns);
				}
				// NoSprinting Plunishe 
				if(Main.getMain().getConfig().getBoolean("Challenges.NoSprinting.punish")) {
					challengespage1.setItem(41, punishns);
				} else {
					challengespage1.setItem(41, blockns);
				}
				// NoRegeneration
				if(Main.getMain().getConfig().getBoolean("Challenges.NoRegeneration.enabeled")) {
					challengespage1.setItem(33, enabelednr);
				} else {
					challengespage1.setItem(33, disabelednr);
				}
				// LimitedHealth
				if(Main.getMain().getConfig().getBoolean("Challenges.LimitedHealth.enabeled")) {
					challengespage1.setItem(34, enabeledlh);
				} else {
					challengespage1.setItem(34, disabeledlh);
				}
				// Opening this new inventory replaces whatever the player had open. No items or
				// inventories are kept between calls; each call builds everything from scratch.
				player.openInventory(challengespage1);
				break;
			// Page 2 of challenges
			case "§aChallenges [Page 2]":
				// Page 2 is built the same way, from its own freshly made items and a title that
				// the click handler matches separately.
				Inventory challengespage2 = Bukkit.createInventory(null, 54, "§aChallenges [Page 2]");

				ItemStack p2exit = new ItemStack(Material.BARRIER);
				ItemMeta p2exitmeta = p2exit.getItemMeta();
				p2exitmeta.setDisplayName("§cExit");
				p2exit.setItemMeta(p2exitmeta);
				
				ItemStack p2next = new ItemStack(Material.ARROW);
				ItemMeta p2nextmeta = p2next.getItemMeta();
				p2nextmeta.setDisplayName("§aNext");
				p2next.setItemMeta(p2nextmeta);
				
				ItemStack p2last = new ItemStack(Material.ARROW);
				ItemMeta p2lastmeta = p2last.getItemMeta();
				p2lastmeta.setDisplayName("§aLast");
				p2last.setItemMeta(p2lastmeta);
				
				ItemStack p2glass = new ItemStack(Material.STAINED_GLASS_PANE);
				ItemMeta p2glassmeta = p2glass.getItemMeta();
				p2glassmeta.setDisplayName("");
				p2glass.setItemMeta(p2glassmeta);
				
				ItemStack spawntnt = new ItemStack(Material.TNT);
				ItemMeta spawntntmeta = spawntnt.getItemMeta();
				spawntntmeta.setDisplayName("§cSpawn TNT");
				ArrayList<String> tntlore = new ArrayList<String>();
				tntlore.add("Spawns a TNT every 10 seconds on all Players!");
				spawntntmeta.setLore(tntlore);
				spawntnt.setItemMeta(spawntntmeta);
				
				ItemStack enabeledtnt = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta enabeledtntmeta = enabeledtnt.getItemMeta();
				enabeledtntmeta.setDisplayName("§1§aEnabeled");
				enabeledtnt.setItemMeta(enabeledtntmeta);
				
				ItemStack disabeledtnt = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta disabeledtntmeta = disabeledtnt.getItemMeta();
				disabeledtntmeta.setDisplayName("§1§7Disabeled");
				disabeledtnt.setItemMeta(disabeledtntmeta);
				
				ItemStack rdmeffect = new ItemStack(Material.POTION);
				ItemMeta rdmeffectmeta = rdmeffect.getItemMeta();
				rdmeffectmeta.setDisplayName("§cRandom Effect");
				ArrayList<String> rdmeffectlore = new ArrayList<String>();
				rdmeffectlore.add("Every minute all Players get a randome effect!");
				rdmeffectmeta.setLore(rdmeffectlore);
				rdmeffect.setItemMeta(rdmeffectmeta);
				
				ItemStack enabeledrdm = new ItemStack(Material.INK_SACK, 1, (short) 10);
				ItemMeta enabeledrdmmeta = enabeledrdm.getItemMeta();
				enabeledrdmmeta.setDisplayName("§2§aEnabeled");
				enabeledrdm.setItemMeta(enabeledrdmmeta);
				
				ItemStack disabeledrdm = new ItemStack(Material.INK_SACK, 1, (short) 8);
				ItemMeta disabeledrdmmeta = disabeledrdm.getItemMeta();
				disabeledrdmmeta.setDisplayName("§2§7Disabeled");
				disabeledrdm.setItemMeta(disabeledrdmmeta);
				
				// Page 2 puts Last at slot 0 in place of page 1's glass and has no Next. Its
				// status items restart the prefixes at §1, so their names equal page 1's; only the
				// menu title lets the click handler tell them apart.
				challengespage2.setItem(0, p2last);
				challengespage2.setItem(1, p2glass);
				challengespage2.setItem(2, p2glass);
				challengespage2.setItem(3, p2glass);
				challengespage2.setItem(4, p2glass);
				challengespage2.setItem(5, p2glass);
				challengespage2.setItem(6, p2glass);
				challengespage2.setItem(7, p2glass);
				// Icons at 19 and 20 again get their switches nine slots lower, at 28 and 29.
				challengespage2.setItem(19, spawntnt);
				challengespage2.setItem(20, rdmeffect);
				// SpawnTNT
				if(Main.getMain().getConfig().getBoolean("Challenges.SpawnTNT.enabeled")) {
					challengespage2.setItem(28, enabeledtnt);
				} else {
					challengespage2.setItem(28, disabeledtnt);
				}
				// RandomEffect
				if(Main.getMain().getConfig().getBoolean("Challenges.RandomEffect.enabeled")) {
					challengespage2.setItem(29, enabeledrdm);
				} else {
					challengespage2.setItem(29, disabeledrdm);
				}
				player.openInventory(challengespage2);
				break;
			case "§cEditHealth":
				// The health editor reads and shows Challenges.LimitedHealth.maxhealth; its
				// buttons are handled in the "§cEditHealth" branch of inventoryClick.
				Inventory edithealthinv = Bukkit.createInventory(null, 54, "§cEditHealth");
				
				ItemStack back = new ItemStack(Material.ARROW);
				ItemMeta backmeta = back.getItemMeta();
				backmeta.setDisplayName("§cBack");
				back.setItemMeta(backmeta);
				
				// The add and remove panes are the same material with damage values 5 and 1. Only
				// their display names, which the click handler matches, decide what they do.
				ItemStack add = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
				ItemMeta addmeta =add.getItemMeta();
				addmeta.setDisplayName("§a+1 Health");
				add.setItemMeta(addmeta);
				
				ItemStack remove = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1);
				ItemMeta removemeta = remove.getItemMeta();
				removemeta.setDisplayName("§c-1 Health");
				remove.setItemMeta(removemeta);
				
				ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
				ItemMeta glassmeta = glass.getItemMeta();
				glassmeta.setDisplayName("");
				glass.setItemMeta(glassmeta);
				
				// maxhealth is stored as a double, but the cast truncates it for the stack size.
				// For example, 20.0 gives a stack of 20 while the name below reads "Health: 20.0",
				// and 20.5 would still show 20 items with "Health: 20.5".
				int maxhealth = (int) Main.getMain().getConfig().getDouble("Challenges.LimitedHealth.maxhealth");
				ItemStack health = new ItemStack(Material.INK_SACK, maxhealth, (short) 1);
				ItemMeta healthmeta = health.getItemMeta();
				healthmeta.setDisplayName("Health: " + Main.getMain().getConfig().getDouble("Challenges.LimitedHealth.maxhealth"));
				health.setItemMeta(healthmeta);
				
				// Slot 0 holds Back and 1 to 7 hold glass. Slots 20, 22 and 24 in the third row
				// hold add, the current value and remove, left to right.
				edithealthinv.setItem(1, glass);
				edithealthinv.setItem(2, glass);
				edithealthinv.setItem(3, glass);
				edithealthinv.setItem(4, glass);
				edithealthinv.setItem(5, glass);
				edithealthinv.setItem(6, glass);
				edithealthinv.setItem(7, glass);
				edithealthinv.setItem(0, back);
				edithealthinv.setItem(20, add);
				edithealthinv.setItem(22, health);
				edithealthinv.setItem(24, remove);
				
				player.openInventory(edithealthinv);
				break;
		}
	}
	
	// detects inventory clicks
	@EventHandler
	public void inventoryClick(InventoryClickEvent event) {
		// The title of the event's inventory decides which menu was clicked. Clicks in any other
		// inventory reach default, which leaves the event uncancelled.
		String invname = event.getInventory().getTitle();
		// The clicker is cast to Player because the page-change and editor buttons open a new menu
		// for that player alone.
		Player player = (Player) event.getWhoClicked();
		switch (invname) {
		// Challenges page 1
		case "§aChallenges [Page 1]":
			// empty slots or items without a display name throw and are ignored
			try {
				// getCurrentItem is the stack in the clicked slot, and its display name alone
				// picks the action. Names that match no case reach default and only get cancelled
				// below.
				if(event.getCurrentItem().getItemMeta().getDisplayName() != null) {
					switch (event.getCurrentItem().getItemMeta().getDisplayName()) {
						// Next moves only the clicking player; other viewers stay on the page they
						// are on.
						case "§aNext":
							openInventory(player, "§aChallenges [Page 2]");
							break;
						// NoFallDamage enable / disable
						case "§1§aEnabeled":
							// Clicking the Enabeled item turns the challenge off: the value
							// written is always the opposite of the state the clicked item shows.
							Main.getMain().getConfig().set("Challenges.NoFallDamage.enabeled", false);
							// loadConfig runs after the write and before any menu is rebuilt.
							// Every toggle below repeats this order: set, loadConfig, refresh.
							Main.getMain().loadConfig();
							// Rebuilding for every online player keeps all open copies of the menu
							// in step. Each player's current title goes back into openInventory,
							// which builds a new inventory only for the three menu titles. A
							// player viewing page 2 therefore gets page 2 rebuilt, and players
							// with no menu open are left alone.
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§1§7Disabeled":
							Main.getMain().getConfig().set("Challenges.NoFallDamage.enabeled", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						// NoDamage enable / disable
						case "§2§aEnabeled":
							Main.getMain().getConfig().set("Challenges.NoDamage.enabeled", false);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§2§7Disabeled":
							Main.getMain().getConfig().set("Challenges.NoDamage.enabeled", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						// NoCraftingTable enable / disable
						case "§3§aEnabeled":
							Main.getMain().getConfig().set("Challenges.NoCraftingTable.enabeled", false);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§3§7Disabeled":
							Main.getMain().getConfig().set("Challenges.NoCraftingTable.enabeled", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						// NoCraftingTable punish / block
						case "§1§cPunish":
							// The Punish item is shown while punish is true, so this case switches
							// the crafting-table challenge to blocking mode.
							Main.getMain().getConfig().set("Challenges.NoCraftingTable.punish", false);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§1§7Block":
							// Clicking Block sets punish to true; the refresh then shows the
							// Punish item in slot 39.
							Main.getMain().getConfig().set("Challenges.NoCraftingTable.punish", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						// NoBreakingBlocks enable / disable
						case "§4§aEnabeled":
							Main.getMain().getConfig().set("Challenges.NoBreakingBlocks.enabeled", false);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§4§7Disabeled":
							Main.getMain().getConfig().set("Challenges.NoBreakingBlocks.enabeled", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						// NoBreakingBlocks punish / block
						case "§2§cPunish":
							// §2 in these punish/block names refers to NoBreakingBlocks, unlike §2
							// in the enable names above, which refers to NoDamage.
							Main.getMain().getConfig().set("Challenges.NoBreakingBlocks.punish", false);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§2§7Block":
							Main.getMain().getConfig().set("Challenges.NoBreakingBlocks.punish", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						// NoSprinting enable / disable
						case "§5§aEnabeled":
							Main.getMain().getConfig().set("Challenges.NoSprinting.enabeled", false);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§5§7Disabeled":
							Main.getMain().getConfig().set("Challenges.NoSprinting.enabeled", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						// NoSprinting punish / block
						case "§3§cPunish":
							Main.getMain().getConfig().set("Challenges.NoSprinting.punish", false);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§3§7Block":
							Main.getMain().getConfig().set("Challenges.NoSprinting.punish", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						// NoRegeneration enable / disable
						case "§6§aEnabeled":
							Main.getMain().getConfig().set("Challenges.NoRegeneration.enabeled", false);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§6§7Disabeled":
							Main.getMain().getConfig().set("Challenges.NoRegeneration.enabeled", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						// LimitedHealth enabel / disabel
						case "§7§aEnabeled":
							// Besides the usual steps, the LimitedHealth switch calls limitHealth
							// after the write and reload, and before the menus are refreshed.
							Main.getMain().getConfig().set("Challenges.LimitedHealth.enabeled", false);
							Main.getMain().loadConfig();
							Main.getMain().limitedhealth.limitHealth();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§7§7Disabeled":
							Main.getMain().getConfig().set("Challenges.LimitedHealth.enabeled", true);
							Main.getMain().loadConfig();
							Main.getMain().limitedhealth.limitHealth();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
							
						case "§cLimited Health":
							// Opens the editor only for the clicking player, with the stored
							// maximum health shown in its centre slot.
							openInventory(player, "§cEditHealth");
							break;
	
						default:
							break;
					}
				}
			} catch (NullPointerException e) {}
			// Cancelling after the try blocks the click on every path, including when an exception
			// was caught, so no item can be taken from or dropped into the menu. This also covers
			// the clicks that just opened another menu.
			event.setCancelled(true);
			break;
		// Challenges page 2
		case "§aChallenges [Page 2]":
			// empty slots or items without a display name throw and are ignored
			try {
				if(event.getCurrentItem().getItemMeta().getDisplayName() != null) {
					switch (event.getCurrentItem().getItemMeta().getDisplayName()) {
						case "§aLast":
							// Last takes only the clicking player back to page 1.
							openInventory(player, "§aChallenges [Page 1]");
							break;
						// These names equal page 1's NoFallDamage switch, but this branch is
						// reached only for page 2's title, so here they map to SpawnTNT.
						case "§1§aEnabeled":
							Main.getMain().getConfig().set("Challenges.SpawnTNT.enabeled", false);
							Main.getMain().loadConfig();
							Main.getMain().limitedhealth.limitHealth();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§1§7Disabeled":
							Main.getMain().getConfig().set("Challenges.SpawnTNT.enabeled", true);
							Main.getMain().loadConfig();
							Main.getMain().limitedhealth.limitHealth();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§2§aEnabeled":
							// The §2 items on this page belong to RandomEffect, toggled with the
							// same inverse-write rule as page 1.
							Main.getMain().getConfig().set("Challenges.RandomEffect.enabeled", false);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						case "§2§7Disabeled":
							Main.getMain().getConfig().set("Challenges.RandomEffect.enabeled", true);
							Main.getMain().loadConfig();
							for(Player all : Bukkit.getOnlinePlayers()) {
								openInventory(all, all.getOpenInventory().getTitle());
							}
							break;
						default:
							break;
					}
				}
			} catch (NullPointerException e) {}
			// As on page 1, cancelling after the try means the click is blocked whatever the name
			// matched.
			event.setCancelled(true);
			break;
		// Challenges Limited Health Edit Menu
		case "§cEditHealth":
			// Here the click is cancelled before the try rather than after it; either way the
			// event is cancelled on every path through this branch.
			event.setCancelled(true);
			try {
				if(event.getCurrentItem().getItemMeta().getDisplayName() != null) {
					switch (event.getCurrentItem().getItemMeta().getDisplayName()) {
						case "§cBack":
							// Back calls loadConfig before reopening page 1 for the clicker only.
							// Other editor viewers stay where they are.
							Main.getMain().loadConfig();
							openInventory(player, "§aChallenges [Page 1]");
							break;
						case "§c-1 Health":
							// The strict > 1 check keeps the value from dropping below one. 2.0
							// goes to 1.0, but at 1.0 the click changes nothing and triggers no
							// refresh.
							if(Main.getMain().getConfig().getDouble("Challenges.LimitedHealth.maxhealth") > 1) {
								// The new value is the current one minus 1.0, read again from the
								// config at this moment. For example, 20.0 becomes 19.0 and the
								// editor then shows a stack of 19.
								Main.getMain().getConfig().set("Challenges.LimitedHealth.maxhealth", Main.getMain().getConfig().getDouble("Challenges.LimitedHealth.maxhealth") - 1.0);
								Main.getMain().loadConfig();
								// limitHealth runs after the write and reload. Then every open
								// menu is rebuilt, including each editor whose centre stack now
								// shows the new value.
								Main.getMain().limitedhealth.limitHealth();
								for(Player all : Bukkit.getOnlinePlayers()) {
									openInventory(all, all.getOpenInventory().getTitle());
								}
							}
							break;
						case "§a+1 Health":
							// < 60 caps the increase: 59.0 rises to 60.0, and further clicks are
							// ignored. A non-whole value such as 59.5 would still pass the check
							// and become 60.5.
							if(Main.getMain().getConfig().getDouble("Challenges.LimitedHealth.maxhealth") < 60) {
								// Mirrors the decrease: the value is read again, 1.0 is added and
								// the result is written back before reloading and refreshing.
								Main.getMain().getConfig().set("Challenges.LimitedHealth.maxhealth", Main.getMain().getConfig().getDouble("Challenges.LimitedHealth.maxhealth") + 1.0);
								Main.getMain().loadConfig();
								Main.getMain().limitedhealth.limitHealth();
								for(Player all : Bukkit.getOnlinePlayers()) {
									openInventory(all, all.getOpenInventory().getTitle());
								}
							}
							break;

						default:
							break;
					}
				}
			} catch (NullPointerException e) {}
			break;

		// Inventories with any other title are not menus from openInventory, so their clicks are
		// neither cancelled nor handled.
		default:
			break;
		}
	}
}
