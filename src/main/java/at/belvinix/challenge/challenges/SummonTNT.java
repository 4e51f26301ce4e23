/*
 * Spawns a primed TNT at each online player's location every 200 ticks while the SpawnTNT rule is
 * enabled and the game is ingame, and cancels its own task otherwise.
 */
package at.belvinix.challenge.challenges;

import at.belvinix.challenge.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class SummonTNT {
    int taskid;

    public void summonTNT() {
        // Cancels the earlier task so repeated calls do not stack two spawners.
        cancleTNT();
        taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getMain(), () -> {
            if (Main.getMain().getConfig().getBoolean("Challenges.SpawnTNT.enabeled")) {
                if (Main.getMain().getConfig().getString("Challenges.Game.status").equalsIgnoreCase("ingame")) {
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        all.getWorld().spawnEntity(all.getLocation(), EntityType.PRIMED_TNT);
                    }
                } else {
                    cancleTNT();
                }
            } else {
                cancleTNT();
            }
        }, 0L, 200L);
    }

    public void cancleTNT() {
        Bukkit.getScheduler().cancelTask(taskid);
    }
}
