// Stand-in for the Paper server and its API: it loads a plug-in from plugin.yml, runs typed commands and ticks tasks.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.StringJoiner;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    public static JavaPlugin plugin;
    public static Map<String, Command> commands;
    public static List<BukkitRunnable> tasks;
    public static long tick;
    private static Map<String, Player> players;
    private static final CommandSender console = new CommandSender("CONSOLE", true);

    public static Player getPlayer(String name) {
        // Matches the whole name only, while Bukkit also matches a name prefix.
        return players.get(name.toLowerCase());
    }

    public static Iterable<Player> getOnlinePlayers() {
        return players.values();
    }

    /** Loads and enables the plug-in that plugin.yml names, as the server does. */
    public static void load() throws Exception {
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        commands = new LinkedHashMap<>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        tasks = new ArrayList<>();
        players = new LinkedHashMap<>();
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    /** "console", or a player who joins when first named: an operator, unless written "-name". */
    public static CommandSender sender(String word) {
        if (word.equals("console")) {
            return console;
        }
        final String name = word.replaceFirst("^-", "");
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name, !word.startsWith("-")));
    }

    /** Runs a command line as the sender; or, when its last word is "?" (an empty argument), returns its completions. */
    public static List<String> dispatch(CommandSender sender, String commandLine) {
        final String[] words = commandLine.split(" ");
        final Command command = commands.get(words[0]);
        final String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (!words[words.length - 1].equals("?")) {
            // The result is ignored here, while Bukkit sends the plugin.yml usage when onCommand
            // returns false.
            command.executor.onCommand(sender, command, words[0], args);
            return null;
        }
        args[args.length - 1] = "";
        return ((TabExecutor) command.executor).onTabComplete(sender, command, words[0], args);
    }

    /** Runs the tasks due at this tick, then prints every online player's scale. */
    public static void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            task.tick(tick);
        }
        final StringJoiner line = new StringJoiner(", ", "tick " + tick++ + ": ", "");
        for (Player player : getOnlinePlayers()) {
            line.add(player.getName() + " " + player.getAttribute(Attribute.GENERIC_SCALE).getValue());
        }
        System.out.println(line);
    }

    /** Handles a typed line, then runs ticks until no task is left. */
    public static void handle(String line) {
        final String[] words = line.split(" ", 2);
        final List<String> completions = dispatch(sender(words[0]), words[1]);
        if (completions != null) {
            System.out.println(completions);
        }
        while (!tasks.isEmpty()) {
            tick();
        }
    }

    public static void main(String[] args) throws Exception {
        load();
        final Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            handle(in.nextLine());
        }
        plugin.onDisable();
    }
}
