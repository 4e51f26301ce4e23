/*
 * Applies the health cap once to every online player: with the limit enabled, maximum and current
 * health become the configured maxhealth, otherwise both return to 20.
 */
package at.belvinix.challenge.challenges;

import at.belvinix.challenge.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LimitedHealth {

    public void limitHealth() {
        if(Main.getMain().getConfig().getBoolean("Challenges.LimitedHealth.enabeled")) {
            for(Player all : Bukkit.getOnlinePlayers()) {
                int health = Main.getMain().getConfig().getInt("Challenges.LimitedHealth.maxhealth");
                // Maximum goes first because Bukkit rejects a health value above the current
                // maximum.
                all.setMaxHealth(health);
                all.setHealth(health);
            }
        } else {
            for(Player all : Bukkit.getOnlinePlayers()) {
                    all.setMaxHealth(20);
                    all.setHealth(20);
            }
        }
    }
}
