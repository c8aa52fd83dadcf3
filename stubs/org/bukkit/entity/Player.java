// Stand-in for Bukkit's Player: an online player of the stand-in server, which prints the
// messages the player gets. An op has every permission, others none (plugin.yml's default: op).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
	public boolean op;
	private final String name;
	private final World world;
	private String displayName;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	// As an offline-mode server makes it.
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Only ops pass, even for permissions whose default is true.
	 */
	public boolean hasPermission(String name) {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + name + "] " + message);
	}
}
