// Stand-in for Spigot 1.8.8.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
    private final String name;
    public Player killer;

    public CraftPlayer(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public Player getPlayer() { return this; }

    public Player getKiller() { return killer; }

    /**
     * New handle each call; Bukkit returns the same one.
     */
    public EntityPlayer getHandle() { return new EntityPlayer(name); }
}
