// Stand-in for Bukkit, written from this plugin's callers.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor, TabCompleter {
    /** Set by the server just before it creates a plugin's class. */
    public static PluginDescriptionFile loading;
    public static File pluginsFolder;
    private final PluginDescriptionFile description = loading;
    private final File dataFolder = new File(pluginsFolder, description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private FileConfiguration config;
    private boolean enabled;

    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) { return null; }

    public final boolean isEnabled() { return enabled; }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    /**
     * Returns any registered command, even one declared by another plugin, for which Bukkit
     * returns null.
     */
    public Command getCommand(String name) { return Bukkit.getPluginCommand(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Only reads the file, whereas Bukkit's reloadConfig also sets the config.yml bundled in the
     * jar as defaults.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(configFile); }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            getLogger().severe("Could not save " + configFile + ": " + e);
        }
    }
}
