// Stand-in for Bukkit, written from this plugin's callers.
package org.bukkit;

public enum Material {
    PAPER, BOOK, MAP;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
