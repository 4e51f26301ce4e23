/*
 * Ends the challenge when an ender dragon dies while the config status reads "ingame": it sets the
 * status to "paused" and shows every online player a win title and the elapsed time taken from the
 * action bar manager.
 */
package at.belvinix.challenge.managers;

import at.belvinix.challenge.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EndManager implements Listener {
	
	@EventHandler
	public void killEnderDragon(EntityDeathEvent event) {
		// The killer is null when no player caused the death, so the title falls back to
		// "Someone".
		Player player = event.getEntity().getKiller();
		if(event.getEntityType().equals(EntityType.ENDER_DRAGON) && Main.getMain().getConfig().getString("Challenges.Game.status").equalsIgnoreCase("ingame")) {
			// Switching the status away from "ingame" keeps a later dragon death from triggering
			// this again.
			Main.getMain().getConfig().set("Challenges.Game.status","paused" );
			for(Player all : Bukkit.getOnlinePlayers()) {
				all.sendTitle("§aChallenge Won!", "§a" + (player != null ? player.getName() : "Someone") + " §ckilled the Ender Dragon!");
				// The time string is rebuilt for each player from the manager's current hours,
				// minutes and seconds, joined by colons.
				String time = Main.getMain().actionbarmanager.getHours() + ":"
						+ Main.getMain().actionbarmanager.getMinutes() + ":" 
						+ Main.getMain().actionbarmanager.getSeconds();
				all.sendMessage("-------------------------------------------------");
				all.sendMessage("§cChallenge ended!");
				all.sendMessage("§aIt took you §c" + time + " §ato complete");
				all.sendMessage("-------------------------------------------------");
			}
		}
	}
	
}
