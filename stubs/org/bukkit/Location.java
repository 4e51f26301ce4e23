// Stand-in for Bukkit's Location: where a player stands.
package org.bukkit;

import org.bukkit.entity.Player;

public class Location {
    final Player player;

    public Location(Player player) {
        this.player = player;
    }
}
