/*
 * Runs a Bukkit plugin that records a driving exam result for each player and hands out a license
 * item built from that result. onEnable stores the shared instance, wires the one admin command
 * and its tab completer, loads config and data, and registers the placeholder expansion when
 * PlaceholderAPI is present. Results live in data.yml at the path <uuid>.result. The result
 * subcommand writes them, and give and the placeholder class read them through the shared
 * instance. reload fills config.yml with defaults and re-reads data.yml, so messages and item
 * settings are read from config on every command.
 */
package com.teldarel.rpdrivingschool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bstats.bukkit.Metrics;

public class main extends JavaPlugin {

    /**
     * Set first in onEnable; the placeholder class reads config and data through it, so it must be
     * assigned before that expansion is registered.
     */
    public static main instance;
    @Override
    public void onEnable() {
        instance = this;
        getLogger().info("The plugin has been enabled");
        // The name must match the plugin.yml entry, and onCommand checks the same spelling; this
        // class both executes and tab-completes the command.
        getCommand("rpdrvingschool").setExecutor(this);
        getCommand("rpdrvingschool").setTabCompleter(this);
        int pluginId = 16630;
        // Starts bStats metrics reporting under this numeric plugin id.
        Metrics metrics = new Metrics(this, pluginId);
        // Loads config and data before any command can run, so getDataConfig starts from a
        // populated cache.
        reload();

        // Registered only when PlaceholderAPI is loaded, because the placeholder class extends
        // that library's expansion type.
        if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new placeholder().register();
        }
    }

    /**
     * Per-player result store inside the plugin's data folder; getDataConfig or reloadDataConfig
     * creates it when it is missing.
     */
    public File dataFile = new File(getDataFolder() + "/data.yml");
    /**
     * Cached parse of data.yml: null until first loaded, replaced by reloadDataConfig and written
     * back by saveDataConfig.
     */
    public FileConfiguration dataConfig;

    @Override
    public void onDisable() {
        getLogger().info("The plugin has been disabled");
    }


    /**
     * Checks the admin permission, then dispatches on args[0], matching subcommands
     * case-insensitively. An unknown first argument sends nothing. Each failure branch sends a
     * configurable message in which %player% becomes args[1] as typed, not the resolved player's
     * name.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (command.getName().equalsIgnoreCase("rpdrvingschool")) {
            if(sender.hasPermission("rpdrivingschool.admin")) {
                if (args.length > 0) {
                    if (args[0].equalsIgnoreCase("give")) {
                        if (args.length > 1) {
                            // Only an online player with exactly this name resolves; anyone else
                            // gets the player_not_found message.
                            Player selected_p = Bukkit.getPlayerExact(args[1]);
                            if (selected_p != null) {
                                // give needs a recorded result; without one, no item is built and
                                // result_not_found is sent.
                                String result = getDataConfig().getString(selected_p.getUniqueId() + ".result");
                                if(result != null) {
                                    // The material is looked up by the item.material name,
                                    // defaulting to PAPER when the key is absent.
                                    ItemStack item = new ItemStack(Material.getMaterial(getConfig().getString("item.material","PAPER")), 1);
                                    ItemMeta item_meta = item.getItemMeta();
                                    item_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("item.display_name","&2Driving License")));
                                    Boolean glow = getConfig().getBoolean("item.glow");
                                    if(glow) {
                                        // A hidden enchantment gives the item the enchanted glint
                                        // without showing an enchantment line in its tooltip.
                                        item_meta.addEnchant(Enchantment.PROTECTION_FALL, 1, true);
                                        item_meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                    }
                                    List<String> lore = new ArrayList<String>();
                                    // Each lore line substitutes the sender name, the typed player
                                    // name and the stored result, then translates & colour codes;
                                    // e.g. '&fResult: &a%result%' with result Passed becomes
                                    // 'Result: ' in white followed by 'Passed' in green.
                                    for (String line : getConfig().getStringList("item.lore")) {
                                        line = line.replaceAll("%instructor%", sender.getName());
                                        line = line.replaceAll("%player%", args[1]);
                                        line = line.replaceAll("%result%", result);
                                        lore.add(ChatColor.translateAlternateColorCodes('&', line));
                                    }
                                    item_meta.setLore(lore);
                                    item.setItemMeta(item_meta);
                                    selected_p.getInventory().addItem(item);
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.license_give","&2&lRPDrivingSchool: &fYou gave &aDriving License &fto &a%player%&f.").replace("%player%", args[1])));
                                } else {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.result_not_found","&2&lRPDrivingSchool: &fThe result of &a%player% &fexam was not found.").replace("%player%",args[1])));
                                }
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.player_not_found","&2&lRPDrivingSchool: &fThe player &a%player% &fwas not found.").replace("%player%",args[1])));
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.incomplete_command","&2&lRPDrivingSchool: &fIncomplete command, check &a/rpdrivingschool help&f.")));
                        }
                    } else if (args[0].equalsIgnoreCase("reload")) {
                        // Reloads first, so the confirmation text itself comes from the freshly
                        // read config.
                        reload();
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.reload","&2&lRPDrivingSchool: &fThe plugin has been reloaded.")));
                    } else if (args[0].equalsIgnoreCase("help")) {
                        // The help text uses literal § colour codes and is not read from config,
                        // so reload does not change it.
                        sender.sendMessage("§2§lRPDrivingSchool §a§lV§a1.0 §fBy §eSampleMaker");
                        sender.sendMessage("§r");
                        sender.sendMessage("§e/rpdrvingschool help §7- §fDisplay this message.");
                        sender.sendMessage("§e/rpdrvingschool give <player> §7- §fGive Driver License to player.");
                        sender.sendMessage("§e/rpdrvingschool result <passed or failed> §7- §fSet exam result.");
                        sender.sendMessage("§e/rpdrvingschool reload §7- §fReload plugin config.");
                    } else if (args[0].equalsIgnoreCase("result")) {
                        if (args.length > 1) {
                            Player selected_p = Bukkit.getPlayerExact(args[1]);
                            if (selected_p != null) {
                                // Exactly three arguments are required; a missing or extra word
                                // after the player name falls through to incomplete_command.
                                if (args.length == 3) {
                                    if (args[2].equalsIgnoreCase("passed")) {
                                        // The configured passed label is stored, not the typed
                                        // word, so give and the placeholder later read that label.
                                        String value = getConfig().getString("value.exam_passed", "Passed");
                                        getDataConfig().set(selected_p.getUniqueId() + ".result", value);
                                        // Saving writes the in-memory change to disk, and the
                                        // reload then re-parses data.yml so the cache matches the
                                        // file.
                                        saveDataConfig();
                                        reloadDataConfig();
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.result_give","&2&lRPDrivingSchool: &fYou gave result of &adriving exam &fof &a%player%&f.").replace("%player%", args[1])));
                                    } else if (args[2].equalsIgnoreCase("failed")) {
                                        // Same flow as the passed branch, storing the configured
                                        // failed label.
                                        String value = getConfig().getString("value.exam_failed", "Failed");
                                        getDataConfig().set(selected_p.getUniqueId() + ".result", value);
                                        saveDataConfig();
                                        reloadDataConfig();
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.result_give","&2&lRPDrivingSchool: &fYou gave result of &adriving exam &fof &a%player%&f.").replace("%player%", args[1])));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.error_result","&2&lRPDrivingSchool: &fThe result must be &aPassed &for &cFailed&f.")));
                                    }
                                } else {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.incomplete_command","&2&lRPDrivingSchool: &fIncomplete command, check &a/rpdrivingschool help&f.")));
                                }
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.player_not_found","&2&lRPDrivingSchool: &fThe player &a%player% &fwas not found.").replace("%player%", args[1])));
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.incomplete_command","&2&lRPDrivingSchool: &fIncomplete command, check &a/rpdrivingschool help&f.")));
                        }
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.incomplete_command","&2&lRPDrivingSchool: &fIncomplete command, check &a/rpdrivingschool help&f.")));
                }
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.permission_denied","&2&lRPDrivingSchool: &fYou don't have permission.")));
            }
        }
        return false;
    }


    /**
     * Reads config.yml, lets copyDefaults and addDefault supply any missing key, saves, and reads
     * the file back; e.g. a file without messages.reload gains that key with its default text,
     * while values already present stay as they are. Ends by re-reading data.yml.
     */
    public void  reload() {
        reloadConfig();
        // The header lists the placeholders admins may use in lore and messages.
        getConfig().options().header("RPDrivingSchool by SampleMaker\nPlaceholder Available:\n%player%\n%instructor%\n%result%\nATTENZION! All strings in the value field must be without color codes.");
        getConfig().options().copyDefaults(true);

        getConfig().addDefault("item.display_name", "&2Driving License");
        getConfig().addDefault("item.material", "PAPER");
        getConfig().addDefault("item.glow", true);
        List<String> new_lore = new ArrayList<String>();
        new_lore.add("&r");
        new_lore.add("&fName: &a%player%");
        new_lore.add("&fInstructor: &a%instructor%");
        new_lore.add("&fResult: &a%result%");
        getConfig().addDefault("item.lore", new_lore);
        getConfig().addDefault("messages.license_give", "&2&lRPDrivingSchool: &fYou gave &aDriving License &fto &a%player%&f.");
        getConfig().addDefault("messages.player_not_found","&2&lRPDrivingSchool: &fThe player &a%player% &fwas not found.");
        getConfig().addDefault("messages.result_not_found","&2&lRPDrivingSchool: &fThe result of &a%player% &fexam was not found.");
        getConfig().addDefault("messages.incomplete_command","&2&lRPDrivingSchool: &fIncomplete command, check &a/rpdrivingschool help&f.");
        getConfig().addDefault("messages.result_give","&2&lRPDrivingSchool: &fYou gave result of &adriving exam &fof &a%player%&f.");
        getConfig().addDefault("messages.error_result","&2&lRPDrivingSchool: &fThe result must be &aPassed &for &cFailed&f.");
        getConfig().addDefault("messages.reload","&2&lRPDrivingSchool: &fThe plugin has been reloaded.");
        getConfig().addDefault("messages.permission_denied", "&2&lRPDrivingSchool: &fYou don't have permission.");
        getConfig().addDefault("value.exam_passed", "Passed");
        getConfig().addDefault("value.exam_failed", "Failed");
        // Added as a double, so it is written as 1.0 in the file.
        getConfig().addDefault("config_version", 1d);
        saveConfig();
        reloadConfig();
        reloadDataConfig();
    }




    /**
     * Suggests subcommands for the first argument and online player names for the second, whatever
     * the subcommand, matched by case-insensitive prefix; e.g. "RE" yields reload and result.
     * Senders without the admin permission get an empty list. An empty argument lists every
     * candidate, the same result the prefix checks would give.
     */
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> su = new ArrayList<String>();
        if(sender.hasPermission("rpdrivingschool.admin")) {
            if (args.length == 1) {
                if (args[0].equals("")) {
                    su.add("help");
                    su.add("give");
                    su.add("reload");
                    su.add("result");

                } else {

                    if("help".startsWith(args[0].toLowerCase())) {
                        su.add("help");
                    }

                    if("give".startsWith(args[0].toLowerCase())) {
                        su.add("give");
                    }

                    if("reload".startsWith(args[0].toLowerCase())) {
                        su.add("reload");
                    }

                    if("result".startsWith(args[0].toLowerCase())) {
                        su.add("result");
                    }

                }
            }

            if (args.length == 2) {
                if (args[1].equals("")) {
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        su.add(p.getName());
                    }

                } else {

                    for(Player p : Bukkit.getOnlinePlayers()) {
                        if(p.getName().toLowerCase().startsWith(args[1].toLowerCase())) {
                            su.add(p.getName());
                        }

                    }
                }
            }

        }

        return su;

    }

    /**
     * True only when text parses as a base-10 int; null, empty, "-" or an out-of-range value such
     * as 3000000000 gives false.
     */
    public boolean isDigit(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (Exception ex) {return false;}
    }


    /**
     * Creates data.yml if it is absent, then parses it once and caches the result; later calls
     * return the cache, even if the file has changed, until reloadDataConfig runs.
     */
    public FileConfiguration getDataConfig() {
        if(!dataFile.exists()) {
            try {
                dataFile.createNewFile();
            } catch (Exception ex) {
                getLogger().warning("Unable to create the data.yml file");
            }
        }
        if(dataConfig == null) {
            dataConfig = YamlConfiguration.loadConfiguration(dataFile);
        }
        return dataConfig;
    }



    /**
     * Writes the cached data to data.yml; a failed write is only logged, and the in-memory change
     * remains.
     */
    public void saveDataConfig() {
        try {
            getDataConfig().save(dataFile);
        } catch (Exception ex) {
            getLogger().warning("unable to save the data.yml file");
        }
    }


    /**
     * Unlike getDataConfig, this always replaces the cache with a fresh parse of the file,
     * dropping in-memory changes that were not saved.
     */
    public void reloadDataConfig() {
        if(!dataFile.exists()) {
            try {
                dataFile.createNewFile();
            } catch (Exception ex) {
                getLogger().warning("Unable to create the data.yml file");
            }
        }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }



}
