package me.noob.noobScale;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.junit.Before;
import org.junit.Test;

// /scale through the stand-in server, which loads NoobScale from plugin.yml.
public class ScaleCommandTest {

    @Before
    public void load() throws Exception {
        Bukkit.load();
    }

    // The sender's last message, past the 12 characters of the prefix.
    private static String last(String sender) {
        final List<String> messages = Bukkit.sender(sender).messages;
        // Takes the newest message, so each assertion must follow the command that produced it.
        return messages.get(messages.size() - 1).substring(12);
    }

    private static double scale(String name) {
        return Bukkit.getPlayer(name).getAttribute(Attribute.GENERIC_SCALE).getValue();
    }

    @Test
    public void ownScale() {
        // dispatch runs no ticks, so the loop below steps them one at a time.
        Bukkit.dispatch(Bukkit.sender("Steve"), "scale 3");
        assertEquals("Your scale has been changed 1.0 -> 3.0", last("Steve"));
        for (int tick = 0; tick <= 30; tick++) {
            Bukkit.tick();
            // Scale is exactly 2.0 only after tick 15, halfway from 1.0 to 3.0.
            assertEquals(tick == 15, scale("Steve") == 2.0);
        }
        // By tick 30 the animation task has cancelled itself.
        assertEquals(List.of(), Bukkit.tasks);
        Bukkit.handle("Steve scale 20");
        // 20 is clamped down to 15.0.
        assertEquals("Your scale has been changed 3.0 -> 15.0", last("Steve"));
        Bukkit.handle("Steve scale -3");
        // -3 is clamped up to 0.1.
        assertEquals("Your scale has been changed 15.0 -> 0.1", last("Steve"));
    }

    @Test
    public void otherPlayer() {
        // Alex must be online before Steve targets him; lookup lowercases, so "alex" matches.
        Bukkit.sender("Alex");
        Bukkit.handle("Steve scale 20 alex");
        assertEquals("You changed the scale of player Alex from 1.0 -> 15.0", last("Steve"));
        assertEquals("Your scale has been changed 1.0 -> 15.0 by player Steve.", last("Alex"));
        Bukkit.handle("Steve scale 2 Nobody");
        assertEquals("Player named Nobody not found.", last("Steve"));
        assertEquals(15.0, scale("Alex"), 0);
        assertEquals(1.0, scale("Steve"), 0);
    }

    @Test
    public void refusals() {
        final String usage = "Usage: /command <scale> [player]";
        // The first word picks the sender; "-Alex" joins Alex as a non-operator, and last strips
        // the dash again.
        final String[][] cases = {{"console scale 2", "Only players can use this command."},
            {"-Alex scale 2", "You do not have permission."}, {"Steve scale", usage}, {"Steve scale 2 Alex 3", usage},
            {"Steve scale big", "Invalid scale value. Use a number."}};
        for (String[] line : cases) {
            Bukkit.handle(line[0]);
            assertEquals(line[1], last(line[0].split(" ")[0]));
        }
        assertEquals(1.0, scale("Steve"), 0);
        assertEquals(1.0, scale("Alex"), 0);
    }

    @Test
    public void tabCompletion() {
        Bukkit.sender("Alex");
        // "?" becomes an empty final argument, asking for scale suggestions.
        assertEquals("[0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15]",
            Bukkit.dispatch(Bukkit.sender("Steve"), "scale ?").toString());
        // The second argument completes to online players in join order.
        assertEquals(List.of("Alex", "Steve"), Bukkit.dispatch(Bukkit.sender("Steve"), "scale 2 ?"));
    }
}
