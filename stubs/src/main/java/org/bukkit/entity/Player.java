// Stand-in for Bukkit, written from this plugin's callers.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends OfflinePlayer implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;

    public Player(String name) { super(name); }
    public void setOp(boolean op) { this.op = op; }
    /**
     * Ops get every permission and others none, ignoring Bukkit's permission defaults.
     */
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { System.out.println("[to " + getName() + "] " + message); }
    public PlayerInventory getInventory() { return inventory; }
}
