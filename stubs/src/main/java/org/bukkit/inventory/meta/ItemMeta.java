// Stand-in for Bukkit, written from this plugin's callers.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public void setDisplayName(String name) { displayName = name; }
    public void setLore(List<String> lore) { this.lore = lore; }
    /**
     * Stores any level, ignoring the restriction flag Bukkit checks against the enchantment's
     * level range.
     */
    public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) { return enchants.put(enchant, level) == null; }
    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }
    @Override public String toString() { return "name=" + displayName + " enchants=" + enchants + " flags=" + flags + " lore=" + lore; }
}
