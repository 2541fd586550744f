// Stand-in for a server's console: loads the plugin jar named first and runs the lines typed.
package server;

import java.io.*;
import java.net.*;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Console implements CommandSender {
    public String getName() { return "CONSOLE"; }
    public boolean hasPermission(String permission) { return true; }
    public void sendMessage(String message) { System.out.println(message); }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        JavaPlugin plugin = Bukkit.start(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                handle(new Console(), line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        plugin.setEnabled(false);
        System.exit(0);
    }

    /** join NAME [op] | as NAME LINE | tab LINE | papi NAME TEXT | inv NAME | a command. */
    private static void handle(CommandSender sender, String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] two = rest.split(" ", 2);
        switch (words[0]) {
            case "join" -> Bukkit.join(two[0]).setOp(two.length > 1 && two[1].equals("op"));
            case "as" -> handle(Bukkit.getPlayerExact(two[0]), two[1]);
            case "tab" -> System.out.println(Bukkit.tabComplete(sender, rest));
            case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(new OfflinePlayer(two[0]), two[1]));
            case "inv" -> Bukkit.getPlayerExact(rest).getInventory().forEach(System.out::println);
            default -> { if (!Bukkit.dispatchCommand(sender, line)) System.out.println("Unknown command: " + line); }
        }
    }
}
