// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    private final String playerName;

    public PlayerConnection(String playerName) {
        this.playerName = playerName;
    }

    public void sendPacket(PacketPlayOutTitle packet) {
        // Prints the packet instead of sending it.
        System.out.println(playerName + " <- " + packet.text);
    }
}
