// Stand-in for Bukkit's Entity and LivingEntity: its type and, once killed, its killer.
package org.bukkit.entity;

public class Entity {
    private final EntityType type;
    public Player killer;

    public Entity(EntityType type) {
        this.type = type;
    }

    public EntityType getType() {
        return type;
    }

    public Player getKiller() {
        return killer;
    }
}
