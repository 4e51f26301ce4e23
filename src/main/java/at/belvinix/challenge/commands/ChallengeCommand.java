/*
 * Handles the challenge command for players holding challenge.*. With no arguments it opens the
 * first settings page unless a game is running. start resets every online player and the timer,
 * then launches the TNT and random-effect tasks. pause sets the status to paused and stops both
 * tasks. Console senders, unknown subcommands and extra arguments cause no action.
 */
package at.belvinix.challenge.commands;

import at.belvinix.challenge.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChallengeCommand implements CommandExecutor{

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
                if (player.hasPermission("challenge.*")) {
                switch (args.length) {
                    case 0:
                        if (Main.getMain().getConfig().getString("Challenges.Game.status").equalsIgnoreCase("ingame")) {
                            player.sendMessage("§cYou can't edit your Challenge while a game is running!");
                        } else {
                            Main.getMain().inventorymanager.openInventory(player, "§aChallenges [Page 1]");
                        }
                        break;
                    case 1:
                        switch (args[0]) {
                            case "start":
                                if("ingame".equals(Main.getMain().getConfig().getString("Challenges.Game.status"))) {
                                    player.sendMessage("§cThere is already a Game running!");
                                } else {
                                for (Player all : Bukkit.getOnlinePlayers()) {
                                    all.setGameMode(GameMode.SURVIVAL);
                                    // Health is refilled to each player's current maximum, so a
                                    // lowered maximum from the health limit carries over.
                                    all.setHealth(all.getMaxHealth());
                                    all.setFoodLevel(20);
                                    all.getInventory().clear();
                                    // The timer fields are reset again on each loop pass, which
                                    // has the same effect as a single reset.
                                    Main.getMain().actionbarmanager.seconds = 0;
                                    Main.getMain().actionbarmanager.minutes = 0;
                                    Main.getMain().actionbarmanager.hours = 0;
                                    // The sender is an online player, so this loop runs at least
                                    // once and the status is ingame before either task first runs;
                                    // otherwise both tasks would cancel themselves.
                                    Main.getMain().getConfig().set("Challenges.Game.status", "ingame");
                                    all.sendTitle("§aChallenge started!", "powered by Sample_Author");
                                }
                                // the repeating tasks already cover every online player, so start them once
                                Main.getMain().summontnt.summonTNT();
                                Main.getMain().randomeffect.setEffect();
                                }
                                break;
                            case "pause":
                                // Cancelling here stops both tasks at once, instead of waiting for
                                // their next status check.
                                Main.getMain().getConfig().set("Challenges.Game.status", "paused");
                                Main.getMain().summontnt.cancleTNT();
                                Main.getMain().randomeffect.cancleEffect();
                                break;
                        }
                        break;
                }
            }
        }
        // Every path ends here, so Bukkit always receives false from this executor.
        return false;
    }
}
