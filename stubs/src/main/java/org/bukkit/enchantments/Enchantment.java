// Stand-in for Bukkit, written from this plugin's callers.
package org.bukkit.enchantments;

public enum Enchantment { PROTECTION_FALL }
