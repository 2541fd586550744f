// Stand-in for Bukkit, written from this plugin's callers.
package org.bukkit.plugin;

import java.util.HashMap;

public class PluginManager extends HashMap<String, Plugin> {
    public Plugin getPlugin(String name) { return get(name); }
}
