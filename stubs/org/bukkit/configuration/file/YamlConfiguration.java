// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration loaded from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			config.load(in);
		} catch (FileNotFoundException e) {
			// a missing file loads as empty
		} catch (IOException e) {
			// Bukkit only logs a read error and returns the config; this stub throws.
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
