// Stand-in for Spigot 1.8.8.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;

    public Server(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        JavaPlugin.load(this, pluginsFolder);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public Collection<CraftPlayer> getOnlinePlayers() { return players.values(); }

    /**
     * Keyed by the runnable, so scheduling it again moves its due tick instead of adding a task.
     */
    public BukkitTask schedule(Runnable task, long delayInTicks) {
        tasks.put(task, tick + delayInTicks);
        return () -> tasks.remove(task);
    }

    public void letTimePass(int seconds) {
        // Ticks pass only when this is called, 20 per second.
        for (long end = tick + 20L * seconds; tick < end; ) {
            tick++;
            for (Runnable task : tasks.keySet()) {
                if (tasks.get(task) == tick) {
                    task.run();
                }
            }
        }
    }

    /**
     * Players come online at their first kill or death; "-" means no killer.
     */
    public void kill(String killer, String victim) throws Exception {
        CraftPlayer killedBy = killer.equals("-") ? null : players.computeIfAbsent(killer, CraftPlayer::new);
        CraftPlayer dead = players.computeIfAbsent(victim, CraftPlayer::new);
        dead.killer = killedBy;
        pluginManager.callEvent(new PlayerDeathEvent(dead));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String[] words = console.nextLine().split(" ");
            if (words.length == 3 && words[0].equals("kill")) {
                server.kill(words[1], words[2]);
            } else if (words.length == 2 && words[0].equals("wait") && words[1].matches("\\d+")) {
                server.letTimePass(Integer.parseInt(words[1]));
            }
        }
    }
}
