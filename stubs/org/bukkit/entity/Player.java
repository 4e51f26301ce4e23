// Stand-in for Bukkit's Player: keeps what the plugin reads back and prints all it receives, with its name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {
    private final String name;
    public boolean op;
    public boolean sprinting;
    private double maxHealth = 20;
    public final List<String> received = new ArrayList<>();
    private final Inventory inventory = new Inventory(36, "container.crafting") {
        @Override
        public void clear() {
            super.clear();
            receive("inventory cleared");
        }
    };
    private Inventory openInventory = inventory;

    public Player(String name) {
        super(EntityType.PLAYER);
        this.name = name;
    }

    // what reaches the player, printed without colour codes
    public void receive(String line) {
        line = line.replaceAll("\u00a7.", "");
        received.add(line);
        System.out.println(name + ": " + line);
    }

    public String getName() {
        return name;
    }

    /**
     * Any permission is granted exactly when op is true, unlike Bukkit, which checks the named
     * permission.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        receive("chat: " + message);
    }

    public void sendTitle(String title, String subtitle) {
        receive("title: " + title + " / " + subtitle);
    }

    public void setGameMode(GameMode mode) {
        receive("game mode " + mode);
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("health " + health + " is not between 0 and " + maxHealth);
        }
        receive("health " + health);
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    /**
     * Only stores and prints the value, unlike Bukkit, which rejects zero or less and lowers
     * current health above the new maximum.
     */
    public void setMaxHealth(double health) {
        maxHealth = health;
        receive("max health " + health);
    }

    public void setFoodLevel(int food) {
        receive("food " + food);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public World getWorld() {
        return new World();
    }

    public Location getLocation() {
        return new Location(this);
    }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        receive("effect " + effect);
        return true;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        receive("menu " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                receive("  " + slot + " " + item);
            }
        }
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }
}
