// Stand-in for Vault's Economy (a server plugin, not served by any registry here): the economy
// that money prizes are paid into.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	/**
	 * Vault's depositPlayer returns an EconomyResponse; this one returns nothing.
	 */
	void depositPlayer(OfflinePlayer player, double amount);
}
