// Stand-in for Spigot 1.8.8.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public static void load(Server server, File pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
        plugin.server = server;
        plugin.dataFolder = new File(pluginsFolder, description.get("name"));
        plugin.onEnable();
        // Read after onEnable, so getConfig is null inside it, unlike Bukkit.
        plugin.config = new FileConfiguration(new File(plugin.dataFolder, "config.yml"));
    }

    public abstract void onEnable();

    public Server getServer() { return server; }

    public File getDataFolder() { return dataFolder; }

    public void saveDefaultConfig() {
        try {
            dataFolder.mkdirs();
            // Throws if config.yml exists; Bukkit keeps the file.
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public FileConfiguration getConfig() {
        return config;
    }
}
