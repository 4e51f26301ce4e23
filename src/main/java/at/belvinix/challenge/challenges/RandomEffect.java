/*
 * Keeps one repeating task that gives each online player a random potion effect every 1200 ticks
 * while the rule is enabled and the game is ingame. The task cancels itself once either check
 * fails.
 */
package at.belvinix.challenge.challenges;

import at.belvinix.challenge.main.Main;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class RandomEffect {
    int taskid;

    public void setEffect() {
        // Cancelling first means repeated calls replace the task instead of stacking, since taskid
        // holds only the latest one.
        cancleEffect();
        taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getMain(), () -> {
        if(Main.getMain().getConfig().getBoolean("Challenges.RandomEffect.enabeled")) {
            if (Main.getMain().getConfig().getString("Challenges.Game.status").equalsIgnoreCase("ingame")) {
                for (Player all : Bukkit.getOnlinePlayers()) {
                    // nextInt excludes its upper bound, so the IDs run from 1 to 23.
                    int randomNum = ThreadLocalRandom.current().nextInt(1, 24);
                    // The effect lasts 200 ticks at amplifier 1, shown as level II, with particles
                    // visible.
                    PotionEffect effect = new PotionEffect(PotionEffectType.getById(randomNum), 200, 1, false, true);
                    all.addPotionEffect(effect, true);
                }
            } else {
                cancleEffect();
            }
        } else {
            cancleEffect();
        }

        }, 0L,1200L);

    }

    public void cancleEffect() {
        Bukkit.getScheduler().cancelTask(taskid);
    }
}
