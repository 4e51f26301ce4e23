// Stand-in for Bukkit's World: spawning an entity is printed for the player where it spawns.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
    public Entity spawnEntity(Location location, EntityType type) {
        location.player.receive(type + " spawned here");
        return new Entity(type);
    }
}
