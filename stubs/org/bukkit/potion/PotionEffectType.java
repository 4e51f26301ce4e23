// Stand-in for Bukkit's PotionEffectType: the effects of Minecraft 1.8, found by their ids 1 to 23.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, FAST_DIGGING, SLOW_DIGGING, INCREASE_DAMAGE, HEAL, HARM, JUMP, CONFUSION, REGENERATION,
    DAMAGE_RESISTANCE, FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER,
    WEAKNESS, POISON, WITHER, HEALTH_BOOST, ABSORPTION, SATURATION;

    public static PotionEffectType getById(int id) {
        return values()[id - 1];
    }
}
