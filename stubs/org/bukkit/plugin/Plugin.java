// Stand-in for the Bukkit server API (no registry serves it): a plug-in, known by its name.
package org.bukkit.plugin;

public interface Plugin {
	String getName();
}
