// Stand-in for Bukkit's Plugin: what the server enables and disables by name.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	void onEnable();

	void onDisable();
}
