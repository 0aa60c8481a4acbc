// Stand-in for Spigot 1.8.8.
package org.bukkit;

public class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static Server getConsoleSender() { return server; }

    /**
     * Prints only; Bukkit runs the command.
     */
    public static void dispatchCommand(Server sender, String commandLine) {
        System.out.println("console: " + commandLine);
    }
}
