// Stand-in for Bukkit's EntityRegainHealthEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {
    /**
     * No amount or reason, unlike Bukkit.
     */
    public EntityRegainHealthEvent(Entity entity) {
        super(entity);
    }
}
