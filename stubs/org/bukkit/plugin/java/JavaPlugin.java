// Stand-in for the Bukkit server API (no registry serves it): the base of a plug-in, with its
// server, its logger and config.yml in its data folder plugins/NAME/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private FileConfiguration config;

	// Called by the server before onEnable.
	public final void init(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				config.laden(configDatei());
			} catch (IOException e) {
				getLogger().log(Level.SEVERE, "Cannot load config.yml", e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().speichern(configDatei());
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Cannot save config.yml", e);
		}
	}

	private File configDatei() {
		return new File("plugins" + File.separator + name, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
