// Stand-in for Spigot 1.8.8.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Rescheduling replaces the due tick; Bukkit throws.
     */
    public BukkitTask runTaskLater(JavaPlugin plugin, long delayInTicks) {
        return plugin.getServer().schedule(this, delayInTicks);
    }
}
