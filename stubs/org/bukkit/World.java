// Stand-in for the Bukkit server API (no registry serves it): a world whose time runs at 20 ticks a
// second from its creation.
package org.bukkit;

public class World {
	private final String name;
	private final long start = System.currentTimeMillis();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getFullTime() {
		return (System.currentTimeMillis() - start) / 50;
	}
}
