// Stand-in for the Minecraft server (Bukkit's Server), which no registry here serves: the host
// that holds the plugins, the online players and the server folder.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {
	public final PrintStream out;
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			out.println("[CONSOLE] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	// An exact name alone, else every online player whose name starts with it, in any case.
	public List<Player> matchPlayer(String name) {
		List<Player> matches = new ArrayList<>();
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return Collections.singletonList(player);
			}
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				matches.add(player);
			}
		}
		return matches;
	}

	public File getWorldContainer() {
		return folder;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	// Console commands are printed, not run.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		out.println("[" + sender.getName() + " runs] /" + commandLine);
		return true;
	}
}
