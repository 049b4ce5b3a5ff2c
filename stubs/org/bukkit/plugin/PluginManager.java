// Stand-in for the Bukkit server API (no registry serves it): finds plug-ins by name and hands each
// event to the @EventHandler methods of the registered listeners that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public void hinzufuegen(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners) {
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
