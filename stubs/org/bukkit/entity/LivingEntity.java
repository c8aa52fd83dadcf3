// Stand-in for Bukkit's LivingEntity: a mob or player that can die, and the player who killed it.
package org.bukkit.entity;

public class LivingEntity {
	public Player killer;

	public Player getKiller() {
		return killer;
	}
}
