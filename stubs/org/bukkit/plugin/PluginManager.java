// Stand-in for the Bukkit server API (no registry serves it): finds plug-ins by name and hands each
// event to the @EventHandler methods of the registered listeners that take it. A disabled plug-in
// loses its listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	private final Set<Plugin> deaktiviert = new HashSet<>();

	public void hinzufuegen(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public void disablePlugin(Plugin plugin) {
		deaktiviert.add(plugin);
		listeners.values().removeIf(plugin::equals);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return plugins.containsValue(plugin) && !deaktiviert.contains(plugin);
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners.keySet()) {
			for (Method methode : listener.getClass().getMethods()) {
				if (methode.isAnnotationPresent(EventHandler.class) && methode.getParameterCount() == 1
						&& methode.getParameterTypes()[0].isInstance(event)) {
					try {
						methode.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
