// Stand-in for Bukkit's Material: the materials the plugin names.
package org.bukkit;

public enum Material {
    WORKBENCH, BARRIER, ARROW, STAINED_GLASS_PANE, DIAMOND_BOOTS, INK_SACK, DIAMOND_CHESTPLATE,
    DIAMOND_PICKAXE, FEATHER, GOLDEN_APPLE, TNT, POTION
}
