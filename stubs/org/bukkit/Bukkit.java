// Stand-in for Bukkit's Bukkit: static access to the console host's players, scheduler and plugin manager.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.ConsoleHost;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    public static ConsoleHost server;

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    /**
     * The holder is dropped in this stub, unlike Bukkit, where the inventory's getHolder returns
     * it.
     */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
