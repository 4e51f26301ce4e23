// Stand-in for Bukkit's EntityType: the entity types the plugin names.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ENDER_DRAGON, PRIMED_TNT
}
