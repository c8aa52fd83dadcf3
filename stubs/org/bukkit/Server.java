// Stand-in for the Minecraft server (Bukkit's Server), which no registry here serves. In a server
// folder it offers Vault's economy, loads and enables the plugin that plugin.yml names and plays
// the players' part from typed lines (README); what players get is printed with their names.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final PrintStream out;
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Double> balances = new HashMap<>();
	private final World world = new World("world");
	private final JavaPlugin plugin;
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

	@SuppressWarnings("unchecked")
	public Server(File folder, boolean vault, PrintStream out) throws Exception {
		this.folder = folder;
		this.out = out;
		// Each new Server takes over Bukkit's static calls, which lets a test start several
		// servers in turn; Bukkit's own setter refuses a second server.
		Bukkit.server = this;
		if (vault) {
			JavaPlugin vaultPlugin = new JavaPlugin();
			vaultPlugin.init(this, "Vault", new File(folder, "plugins/Vault"));
			pluginManager.enablePlugin(vaultPlugin);
			servicesManager.register(Economy.class, (player, amount) -> out.println("[Vault] " + player.getName() + " +"
					+ amount + ", balance " + balances.merge(player.getName(), amount, Double::sum)));
		}
		FileConfiguration description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new YamlConfiguration().load(in);
		}
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description.getString("name"), new File(folder, "plugins/" + description.getString("name")));
		for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			commands.put(command.getKey(), new Command(command.getKey(), (String) command.getValue().get("usage")));
		}
		pluginManager.enablePlugin(plugin);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "."), true, System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.run(line);
		}
		server.run("stop");
	}

	// One typed line; an exception is printed and the server goes on, as Bukkit does.
	public void run(String line) {
		String[] words = line.trim().split(" +", 3);
		try {
			if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], world));
				out.println(words[1] + " joined, UUID " + players.get(words[1]).getUniqueId());
			} else if (words[0].equals("op")) {
				players.get(words[1]).op = true;
			} else if (words[0].equals("kill")) {
				LivingEntity victim = words[2].equals("monster") ? new Monster() : words[2].equals("animal") ? new LivingEntity() : players.get(words[2]);
				victim.killer = players.get(words[1]);
				pluginManager.callEvent(victim instanceof Player ? new PlayerDeathEvent((Player) victim) : new EntityDeathEvent(victim));
			} else if (words[0].equals("chat")) {
				Player player = players.get(words[1]);
				pluginManager.callEvent(new AsyncPlayerChatEvent(player));
				out.println("<" + player.getDisplayName() + "> " + words[2]);
			} else if (words[0].equals("cmd")) {
				command(words[1].equals("CONSOLE") ? console : players.get(words[1]), words[2].split(" +"));
			} else if (words[0].equals("stop")) {
				pluginManager.disablePlugin(plugin);
			} else {
				out.println("Lines: join <player>, op <player>, kill <killer> <player|monster|animal>, chat <player> <text>, cmd <player|CONSOLE> <command line>, stop");
			}
		} catch (RuntimeException e) {
			e.printStackTrace(out);
		}
	}

	// When onCommand returns false the sender gets the command's usage from plugin.yml.
	private void command(CommandSender sender, String[] line) {
		Command command = commands.get(line[0]);
		if (command == null || pluginManager.getPlugin(plugin.getName()) == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, command, line[0], Arrays.copyOfRange(line, 1, line.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", line[0]));
		}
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
