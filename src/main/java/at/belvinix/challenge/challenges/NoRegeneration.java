/*
 * Cancels any health regain of a player, whatever its cause, while status is "ingame" and
 * NoRegeneration is enabled; other entities still heal.
 */
package at.belvinix.challenge.challenges;

import at.belvinix.challenge.main.Main;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class NoRegeneration implements Listener {

    @EventHandler
    public void onRegenerate(EntityRegainHealthEvent event) {
        if("ingame".equals(Main.getMain().getConfig().getString("Challenges.Game.status"))) {
            if(Main.getMain().getConfig().getBoolean("Challenges.NoRegeneration.enabeled")) {
                if(event.getEntity().getType() == EntityType.PLAYER) {
                    // The whole amount is dropped rather than reduced.
                    event.setCancelled(true);
                }
            }
        }
    }
}
