// Stand-in for the usage-statistics client that plugins copy into their own package: its server
// can't be reached from here, so it sends nothing.
package lvl;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) throws IOException {
	}

	public void start() {
	}
}
