/*
 * Enforces the crafting-table ban while the game status is ingame. A right-click on a workbench
 * either ends the challenge for everyone, or, when punish is off, is blocked for the clicking
 * player alone.
 */
package at.belvinix.challenge.challenges;

import at.belvinix.challenge.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class NoCraftingTable implements Listener {

    @EventHandler
    public void useCraftingTable(PlayerInteractEvent event) {
        if("ingame".equals(Main.getMain().getConfig().getString("Challenges.Game.status"))) {
            Player player = event.getPlayer();
            // The null check comes first because clicks on air carry no block.
            if (event.getClickedBlock() != null &&
                    event.getClickedBlock().getType() == Material.WORKBENCH &&
                    event.getAction() == Action.RIGHT_CLICK_BLOCK &&
                    Main.getMain().getConfig().getBoolean("Challenges.NoCraftingTable.enabeled")){
                if(Main.getMain().getConfig().getBoolean("Challenges.NoCraftingTable.punish")) {
                    for(Player all : Bukkit.getOnlinePlayers()) {
                        all.setGameMode(GameMode.SPECTATOR);
                        // With the status at paused, every listener that checks for ingame ignores
                        // later events, and the repeating tasks cancel themselves on their next
                        // run.
                        Main.getMain().getConfig().set("Challenges.Game.status", "paused");
                        all.sendMessage("§a"+player.getName() + " §cused a Crafting Table!");
                        all.sendTitle("§cChallenge ended!", "§a"+player.getName()+" §cused a Crafting Table!");
                    }
                } else {
                    // Cancelling the interaction keeps the table from opening; the punish branch
                    // leaves the event uncancelled.
                    event.setCancelled(true);
                    player.sendMessage("§cYou tried to use a crafting table!");
                }
            }
        }
    }
}
