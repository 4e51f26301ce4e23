// Stand-in for Bukkit's EntityDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class EntityDeathEvent extends EntityEvent {
    /**
     * Takes no drops list, unlike Bukkit.
     */
    public EntityDeathEvent(Entity entity) {
        super(entity);
    }

    public EntityType getEntityType() {
        return getEntity().getType();
    }
}
