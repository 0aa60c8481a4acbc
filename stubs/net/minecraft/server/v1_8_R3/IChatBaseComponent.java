// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class IChatBaseComponent {
    final String json;

    private IChatBaseComponent(String json) {
        this.json = json;
    }

    public static class ChatSerializer {
        /**
         * Stores the JSON unparsed, unlike the real parser.
         */
        public static IChatBaseComponent a(String json) { return new IChatBaseComponent(json); }
    }
}
