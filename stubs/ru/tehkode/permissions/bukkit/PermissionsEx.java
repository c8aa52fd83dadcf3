// Stand-in for PermissionsEx (a permissions plugin, not served by any registry here): a player's
// prefix, read from the server folder's plugins/PermissionsEx/permissions.yml (users.<name>.prefix).
package ru.tehkode.permissions.bukkit;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PermissionsEx {
	public static User getUser(Player player) {
		File file = new File(Bukkit.getWorldContainer(), "plugins/PermissionsEx/permissions.yml");
		// Only the user's own prefix is read; PermissionsEx also falls back to the prefixes of the
		// user's groups.
		String prefix = YamlConfiguration.loadConfiguration(file).getString("users." + player.getName() + ".prefix");
		return new User(prefix == null ? "" : prefix);
	}

	public static class User {
		private final String prefix;

		User(String prefix) {
			this.prefix = prefix;
		}

		public String getPrefix() {
			return prefix;
		}
	}
}
