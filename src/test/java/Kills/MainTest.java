/*
 * Each test sends System.out to a buffer, starts the test Server on a fresh plugins folder so the
 * plugin loads, then plays kills and passing seconds and compares the printed title packets
 * ("player <- TITLE json") and console commands.
 */
package Kills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Main's lists are static: each test has its own players.
public class MainTest {
    /**
     * Fresh per test, so a config written by one test never reaches another.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Server start() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        return new Server(plugins.getRoot());
    }

    private String printed() throws Exception {
        String text = out.toString("UTF-8");
        // Reset so each call shows only the output printed since the previous call.
        out.reset();
        return text;
    }

    @Test
    public void fiveQuickKillsShowEveryTitleToEveryoneAndRunThePrize() throws Exception {
        Server server = start();
        String expected = "";
        String[] titles = {"eDOUBLE", "6TRIPLE", "cQUADRA", "4PENTA"};
        // Kills 2 to 5 each send both lines to Ana, then Bia, in the order they came online.
        for (int stage = 0; stage < 4; stage++) {
            for (String player : new String[] {"Ana", "Bia"}) {
                expected += player + " <- TITLE {'text': '\u00a7" + titles[stage] + " KILL'}\n"
                    + player + " <- SUBTITLE {'text': '\u00a7fAna matou " + (stage + 2) + " seguidos'}\n";
            }
        }
        for (int kill = 0; kill < 5; kill++) {
            server.kill("Ana", "Bia");
        }
        assertEquals(expected + "console: give Ana diamond 1\n", printed());
    }

    @Test
    public void aStageEndsAfterTempoValidoAndADeathWithNoKillerChangesNothing() throws Exception {
        String defaults = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")));
        // Turns each 10 into 2 and each true into false; the test expects stages to end after 2
        // seconds.
        Files.write(plugins.newFolder("Kills").toPath().resolve("config.yml"), defaults.replace("10", "2").replace("true", "false").getBytes());
        Server server = start();
        server.kill("Davi", "Eva");
        server.letTimePass(2);
        server.kill("Davi", "Eva");
        server.letTimePass(2);
        server.kill("Davi", "Eva");
        server.kill("-", "Davi");
        assertEquals("", printed());
        // One second after the third kill, so four more kills make a streak of 5.
        server.letTimePass(1);
        for (int kill = 0; kill < 4; kill++) {
            server.kill("Davi", "Eva");
        }
        assertTrue(printed().endsWith("Davi matou 5 seguidos'}\n"));
        server.letTimePass(1);
        server.kill("Davi", "Eva");
        server.kill("Davi", "Eva");
        server.letTimePass(1);
        server.kill("Davi", "Eva");
        // After a streak of 5 the count starts over, so the third kill here is TRIPLE.
        assertTrue(printed().contains("TRIPLE"));
        server.letTimePass(2);
        server.kill("Davi", "Eva");
        assertEquals("", printed());
    }
}
