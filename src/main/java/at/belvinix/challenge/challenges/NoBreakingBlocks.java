/*
 * Watches block breaks while the config status is "ingame" and the NoBreakingBlocks challenge is
 * enabled. With punish on, a single break ends the run for every online player; otherwise only
 * that break is cancelled.
 */
package at.belvinix.challenge.challenges;

import at.belvinix.challenge.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class NoBreakingBlocks implements Listener {

    @EventHandler
    public void onMine(BlockBreakEvent event) {
        if("ingame".equals(Main.getMain().getConfig().getString("Challenges.Game.status"))) {
            Player player = event.getPlayer();
            if (Main.getMain().getConfig().getBoolean("Challenges.NoBreakingBlocks.enabeled")) {
                if (Main.getMain().getConfig().getBoolean("Challenges.NoBreakingBlocks.punish")) {
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.setGameMode(GameMode.SPECTATOR);
                        // Setting status to "paused" makes the check above fail, so later breaks
                        // pass untouched until status is "ingame" again.
                        Main.getMain().getConfig().set("Challenges.Game.status", "paused");
                        all.sendTitle("§cChallenge ended!", "§a" + player.getName() + " §cmined a Block!");
                    }
                } else {
                    // Without punish the block stays in place and only the breaker is told.
                    event.setCancelled(true);
                    player.sendMessage("§cYou tried to mine a Block!");
                }
            }
        }
    }
}
