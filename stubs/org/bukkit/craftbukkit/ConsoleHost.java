// Stand-in for a CraftBukkit server: a console host that loads the plugin from plugin.yml and lets a person act as players.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost {
    public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final PluginManager pluginManager = new PluginManager();
    private final JavaPlugin plugin;

    // loads and enables the plugin that plugin.yml names, with plugins/<name>/ under the folder as its data folder
    public ConsoleHost(File folder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        // Only the one plugin.yml on this class path is loaded, unlike CraftBukkit, which loads
        // every plugin jar in the plugins folder and orders them by their dependencies.
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.get("name")));
        System.out.println("Enabling " + description.get("name") + " v" + description.get("version"));
        // Bukkit calls onLoad before onEnable, but this host calls only onEnable.
        plugin.onEnable();
    }

    // one console line; returns the event it fired, if any
    public Event run(String line) {
        String[] words = line.trim().split(" +");
        CraftPlayer player = players.get(words.length > 1 ? words[1] : "");
        try {
            if (words.length > 1 && words[1].startsWith("/")) {
                Command command = plugin.getCommand(words[1].substring(1));
                if (command == null) {
                    System.out.println("Unknown command " + words[1]);
                } else {
                    command.execute(players.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
                }
                return null;
            }
            switch (words[0]) {
                case "join":
                    players.put(words[1], new CraftPlayer(words[1]));
                    return null;
                case "op":
                    player.op = true;
                    return null;
                case "click":
                    return fire(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
                case "damage":
                    return fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(words[2])));
                case "regen":
                    return fire(new EntityRegainHealthEvent(player));
                case "break":
                    return fire(new BlockBreakEvent(player));
                case "interact":
                    return fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(Material.valueOf(words[2]))));
                case "sprint":
                    player.sprinting = true;
                    return fire(new PlayerMoveEvent(player));
                case "killdragon":
                    Entity dragon = new Entity(EntityType.ENDER_DRAGON);
                    dragon.killer = player;
                    return fire(new EntityDeathEvent(dragon));
                case "tick":
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        scheduler.tick();
                    }
                    return null;
                default:
                    System.out.println("Unknown line: " + line);
                    return null;
            }
        } catch (InvocationTargetException e) {
            System.out.println("Error: " + e.getCause());
        } catch (Exception e) {
            System.out.println("Error: " + e);
        }
        return null;
    }

    private Event fire(Event event) throws ReflectiveOperationException {
        pluginManager.callEvent(event);
        System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
        return event;
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                host.run(line);
            }
        }
    }
}
