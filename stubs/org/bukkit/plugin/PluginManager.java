// Stand-in for Bukkit's PluginManager: the enabled plugins by name and their listeners. An event
// goes to every @EventHandler method whose parameter type it is an instance of.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	public void enablePlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		if (plugins.remove(plugin.getName()) != null) {
			listeners.values().removeIf(p -> p == plugin);
			plugin.onDisable();
		}
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public void callEvent(Object event) {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			// Only public methods are found here, so a non-public @EventHandler gets no events,
			// whereas Bukkit also registers the listener class's declared ones.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace(Bukkit.getServer().out);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
