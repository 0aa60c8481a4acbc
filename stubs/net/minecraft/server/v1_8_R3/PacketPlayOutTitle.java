// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle {
    public enum EnumTitleAction { TITLE, SUBTITLE }

    final String text;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
        text = action + " " + component.json;
    }

    /**
     * Fade times are dropped; the real packet keeps them.
     */
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
        this(action, component);
    }
}
