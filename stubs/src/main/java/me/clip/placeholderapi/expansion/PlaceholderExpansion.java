// Stand-in for PlaceholderAPI, written from this plugin's callers.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();
    public abstract String getAuthor();
    public abstract String getVersion();
    public abstract String getName();
    /**
     * Abstract in this stub, whereas PlaceholderAPI's own class gives onRequest a default body.
     */
    public abstract String onRequest(OfflinePlayer player, String params);

    public boolean register() {
        PlaceholderAPI.expansions.put(getIdentifier().toLowerCase(), this);
        return true;
    }
}
