// Stand-in for Bukkit, written from this plugin's callers.
package org.bukkit;

import java.io.File;
import java.util.*;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final PluginManager plugins = new PluginManager();
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<String, Command> commands = new HashMap<>();

    public static PluginManager getPluginManager() { return plugins; }
    public static Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }
    public static Collection<Player> getOnlinePlayers() { return players.values(); }
    public static Command getPluginCommand(String name) { return commands.get(name); }

    /** The server's part: reads plugin.yml through the loader, creates the main class, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin start(ClassLoader loader, File pluginsFolder) throws Exception {
        plugins.clear(); players.clear(); commands.clear();
        JavaPlugin.pluginsFolder = pluginsFolder;
        JavaPlugin.loading = new PluginDescriptionFile(Map.of("name", "PlaceholderAPI", "version", "stand-in"));
        plugins.put("PlaceholderAPI", new PlaceholderAPI());
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin.loading = new PluginDescriptionFile(yml);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugins.put(JavaPlugin.loading.getName(), plugin);
        ((Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of())).forEach((name, c) -> {
            Command command = new Command(name);
            commands.put(name, command);
            for (Object alias : (List<?>) c.getOrDefault("aliases", List.of())) commands.put((String) alias, command);
        });
        plugin.setEnabled(true);
        return plugin;
    }

    public static Player join(String name) { return players.computeIfAbsent(name.toLowerCase(), k -> new Player(name)); }

    public static boolean dispatchCommand(CommandSender sender, String line) { return run(sender, line, false) != null; }

    @SuppressWarnings("unchecked")
    public static List<String> tabComplete(CommandSender sender, String line) {
        Object completions = run(sender, line, true);
        return completions == null ? List.of() : (List<String>) completions;
    }

    private static Object run(CommandSender sender, String line, boolean tab) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) return null;
        // A command whose executor or completer was never set throws NullPointerException here.
        // Bukkit instead falls back to the owning plugin and, for tab completion, to player names.
        return tab ? command.getTabCompleter().onTabComplete(sender, command, words[0], args) : (Object) command.getExecutor().onCommand(sender, command, words[0], args);
    }
}
