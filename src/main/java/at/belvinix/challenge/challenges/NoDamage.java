/*
 * Ends the challenge for all online players as soon as any player takes damage, while status is
 * "ingame" and NoDamage is enabled. Fall damage is skipped when NoFallDamage is also enabled.
 */
package at.belvinix.challenge.challenges;

import at.belvinix.challenge.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class NoDamage implements Listener {

    @EventHandler
    public void takeDamage(EntityDamageEvent event) {
        if("ingame".equals(Main.getMain().getConfig().getString("Challenges.Game.status"))) {
            // The type check guards the cast below, and damage to mobs or other entities is
            // ignored.
            if(event.getEntity().getType() == EntityType.PLAYER) {
                Player player = (Player) event.getEntity();
                if(Main.getMain().getConfig().getBoolean("Challenges.NoDamage.enabeled")) {
                    // fall damage is left to the NoFallDamage challenge when that one is enabled
                    if(Main.getMain().getConfig().getBoolean("Challenges.NoFallDamage.enabeled") &&
                            event.getCause() == EntityDamageEvent.DamageCause.FALL) return;
                    // The damage event itself is not cancelled, so the hit still lands, and every
                    // online player, including the damaged one, is switched to spectator.
                    for(Player all : Bukkit.getOnlinePlayers()) {
                        all.setGameMode(GameMode.SPECTATOR);
                        Main.getMain().getConfig().set("Challenges.Game.status", "paused");
                        all.sendMessage("§a"+player.getName() + " §ctook damage!");
                        all.sendTitle("§cChallenge ended!", "§a"+player.getName()+" §ctook damage!");
                    }
                }
            }
        }
    }
}
