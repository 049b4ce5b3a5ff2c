// Stand-in for the Bukkit server API (no registry serves it): marks a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
