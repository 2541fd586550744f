// Stand-in for PlaceholderAPI, written from this plugin's callers.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

/** The PlaceholderAPI plugin: keeps the registered expansions and resolves %identifier_params% through them. */
public class PlaceholderAPI extends JavaPlugin {
    public static final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    public PlaceholderAPI() { expansions.clear(); }

    public static String setPlaceholders(OfflinePlayer player, String text) {
        return Pattern.compile("%([^_%]+)_([^%]+)%").matcher(text).replaceAll(m -> {
            PlaceholderExpansion expansion = expansions.get(m.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onRequest(player, m.group(2));
            return Matcher.quoteReplacement(value == null ? m.group() : value);
        });
    }
}
