// Stand-in for Spigot 1.8.8.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
