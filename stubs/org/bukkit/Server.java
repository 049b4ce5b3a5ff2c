// Stand-in for the Bukkit server API (no registry serves it): the server a plug-in asks for its
// plug-in manager and its worlds.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> welten = new HashMap<>();

	public Server(World... welten) {
		for (World welt : welten) this.welten.put(welt.getName(), welt);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return welten.get(name);
	}
}
