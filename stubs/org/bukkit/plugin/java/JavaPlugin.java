// Stand-in for Bukkit's JavaPlugin: the plugin's data folder, its config.yml over the resource's defaults, and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private File dataFolder;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    // what the server does on loading: the data folder, and the commands that plugin.yml declares
    @SuppressWarnings("unchecked")
    public void init(Map<String, Object> description, File dataFolder) {
        this.dataFolder = dataFolder;
        Map<String, Object> declared = (Map<String, Object>) description.get("commands");
        if (declared != null) {
            for (String name : declared.keySet()) {
                commands.put(name, new Command());
            }
        }
    }

    public void onEnable() {
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            try (InputStream saved = file.exists() ? new FileInputStream(file) : null;
                 InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
                config = new FileConfiguration(load(saved), load(defaults));
            } catch (IOException e) {
                // This stub throws when the file cannot be read, whereas Bukkit logs the error and
                // goes on with an empty configuration.
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }

    private static Map<String, Object> load(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map != null ? map : new LinkedHashMap<String, Object>();
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            System.out.println("Could not save config.yml: " + e);
        }
    }
}
