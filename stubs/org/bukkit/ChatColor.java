// Stand-in for Bukkit's ChatColor: the colours the plugin names, as Minecraft's section-sign codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Bukkit lowercases the code letter; here '&C' keeps its capital.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
