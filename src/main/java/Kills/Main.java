/*
 * Counts consecutive kills by each killer and shows double, triple, quadra and penta streak titles
 * to every online player. On each death the killer's count in killCounts is raised and checked
 * against the stage list that should hold their name. A match moves the name to the next list and
 * schedules a delayed task, kept in timers, that later drops the name (and, from the double stage
 * on, the count). Each new kill first cancels the killer's pending task, so a streak only grows
 * while kills keep coming within the configured window. Title texts and an optional reward command
 * are read from config.yml.
 */
package Kills;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Main extends JavaPlugin implements Listener {
    /**
     * Keyed by player name; the value is the current streak count, set back to 1 whenever a kill
     * does not extend a live stage.
     */
    public static HashMap<String, Integer> killCounts = new HashMap<String, Integer>();
    public static ArrayList<String> firstKillPlayers = new ArrayList<String>();
    public static ArrayList<String> doubleKillPlayers = new ArrayList<String>();
    public static ArrayList<String> tripleKillPlayers = new ArrayList<String>();
    public static ArrayList<String> quadraKillPlayers = new ArrayList<String>();
    private static ArrayList<String> pendingPlayers = new ArrayList<String>();
    /**
     * Holds at most one pending expiry task per player name; entries are overwritten rather than
     * removed, so a task that already ran may still be stored and later cancelled.
     */
    private static HashMap<String, BukkitTask> timers = new HashMap<String, BukkitTask>();

    public void onEnable() {
        File file = new File(this.getDataFolder(), "config.yml");
        // Writes the bundled default only when config.yml is absent, so an edited config is kept
        // across restarts.
        if (!file.exists()) {
            this.saveDefaultConfig();
        }
        this.getServer().getPluginManager().registerEvents(this, this);
    }

    private static void sendTitle(String titulo, String subtitulo, Player player) {
        PlayerConnection connection = ((CraftPlayer)player).getHandle().playerConnection;
        // The text goes into a single-quoted JSON text object that ChatSerializer parses into a
        // chat component.
        IChatBaseComponent title = ChatSerializer.a("{'text': '" + titulo + "'}");
        IChatBaseComponent sub = ChatSerializer.a("{'text': '" + subtitulo + "'}");
        // The 1, 10 and 20 tick timings set fade-in, stay and fade-out; only the title packet
        // carries them.
        PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, title, 1, 10, 20);
        PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, sub);
        connection.sendPacket(packetPlayOutTitle);
        connection.sendPacket(packetPlayOutSubTitle);
    }

    // Each streak stage only counts while the player is still in the previous stage's list,
    // which expires "Tempo_Valido" seconds after that stage was reached.
    @EventHandler
    private void onPlayerDeath(PlayerDeathEvent e) {
        // getKiller() is null when the death was not caused by a player, and then no streak is
        // touched.
        Player p = e.getEntity().getPlayer().getKiller();
        if (p == null) {
            return;
        }
        // Cancelling here stops the previous stage's expiry from clearing the state that this kill
        // is about to set.
        if (Main.timers.containsKey(p.getName())) {
            Main.timers.get(p.getName()).cancel();
        }
        if (Main.killCounts.containsKey(p.getName())) {
            int kills = Main.killCounts.get(p.getName());
            Main.killCounts.put(p.getName(), kills + 1);
            // Example with Tempo_Valido 10: a kill at 0s puts the count at 1 and the name in
            // firstKillPlayers; a second kill at 5s gives count 2 with the name still listed, so
            // DOUBLE fires. A second kill at 12s finds the list already emptied and falls to the
            // reset branch.
            if (Main.killCounts.get(p.getName()) == 2 && Main.firstKillPlayers.contains(p.getName())) {
                for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                    // Each & becomes the section sign used for formatting codes, and @jogador
                    // becomes the killer's name.
                    Main.sendTitle(this.getConfig().getString("DOUBLE.TITLE").replace("&", "\u00a7"), this.getConfig().getString("DOUBLE.SUBTITLE").replace("&", "\u00a7").replace("@jogador", p.getName()), player);
                }
                Main.firstKillPlayers.remove(p.getName());
                Main.doubleKillPlayers.add(p.getName());
                // The delay is in ticks at 20 per second, so Tempo_Valido 10 gives 200 ticks.
                Main.timers.put(p.getName(), new BukkitRunnable(){

                    public void run() {
                        // Runs only if the player is still at this stage, and also drops the count
                        // so the next kill starts fresh.
                        if (doubleKillPlayers.contains(p.getName())) {
                            doubleKillPlayers.remove(p.getName());
                            Main.killCounts.remove(p.getName());
                        }
                    }
                }.runTaskLater(this, 20L * this.getConfig().getInt("Tempo_Valido")));
            } else if (Main.killCounts.get(p.getName()) == 3 && Main.doubleKillPlayers.contains(p.getName())) {
                for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                    Main.sendTitle(this.getConfig().getString("TRIPLE.TITLE").replace("&", "\u00a7"), this.getConfig().getString("TRIPLE.SUBTITLE").replace("&", "\u00a7").replace("@jogador", p.getName()), player);
                }
                Main.doubleKillPlayers.remove(p.getName());
                Main.tripleKillPlayers.add(p.getName());
                Main.timers.put(p.getName(), new BukkitRunnable(){

                    public void run() {
                        if (tripleKillPlayers.contains(p.getName())) {
                            tripleKillPlayers.remove(p.getName());
                            Main.killCounts.remove(p.getName());
                        }
                    }
                }.runTaskLater(this, 20L * this.getConfig().getInt("Tempo_Valido")));
            } else if (Main.killCounts.get(p.getName()) == 4 && Main.tripleKillPlayers.contains(p.getName())) {
                for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                    Main.sendTitle(this.getConfig().getString("QUADRA.TITLE").replace("&", "\u00a7"), this.getConfig().getString("QUADRA.SUBTITLE").replace("&", "\u00a7").replace("@jogador", p.getName()), player);
                }
                Main.tripleKillPlayers.remove(p.getName());
                Main.quadraKillPlayers.add(p.getName());
                Main.timers.put(p.getName(), new BukkitRunnable(){

                    public void run() {
                        if (quadraKillPlayers.contains(p.getName())) {
                            quadraKillPlayers.remove(p.getName());
                            Main.killCounts.remove(p.getName());
                        }
                    }
                }.runTaskLater(this, 20L * this.getConfig().getInt("Tempo_Valido")));
            } else if (Main.killCounts.get(p.getName()) == 5 && Main.quadraKillPlayers.contains(p.getName())) {
                // Reached only when the fifth kill lands while the name is still in
                // quadraKillPlayers.
                for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                    Main.sendTitle(this.getConfig().getString("PENTA.TITLE").replace("&", "\u00a7"), this.getConfig().getString("PENTA.SUBTITLE").replace("&", "\u00a7").replace("@jogador", p.getName()), player);
                }
                Main.quadraKillPlayers.remove(p.getName());
                // The streak ends here: the count is removed and no new timer is scheduled, so the
                // next kill takes the first-kill branch.
                Main.killCounts.remove(p.getName());
                if (this.getConfig().getBoolean("PENTA.Premio_Penta")) {
                    // Runs as the console, with @player replaced by the killer's name.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), this.getConfig().getString("PENTA.Premio").replace("@player", p.getName()));
                }
            } else {
                // A count that did not line up with a live stage restarts the streak at 1.
                Main.killCounts.put(p.getName(), 1);
                Main.firstKillPlayers.add(p.getName());
                Main.timers.put(p.getName(), new BukkitRunnable(){

                    public void run() {
                        // First-stage expiry keeps the count at 1; the next kill then makes it 2,
                        // fails the list check, and is reset to 1.
                        if (firstKillPlayers.contains(p.getName())) {
                            firstKillPlayers.remove(p.getName());
                        }
                    }
                }.runTaskLater(this, 20L * this.getConfig().getInt("Tempo_Valido")));
            }
        } else {
            // First recorded kill for this name opens the streak.
            Main.killCounts.put(p.getName(), 1);
            Main.firstKillPlayers.add(p.getName());
            Main.timers.put(p.getName(), new BukkitRunnable(){

                public void run() {
                    if (firstKillPlayers.contains(p.getName())) {
                        firstKillPlayers.remove(p.getName());
                    }
                }
            }.runTaskLater(this, 20L * this.getConfig().getInt("Tempo_Valido")));
        }
    }
}
