// Stand-in for Bukkit, written from this plugin's callers.
package org.bukkit.inventory;

public enum ItemFlag { HIDE_ENCHANTS }
