// Stand-in for the Bukkit server API (no registry serves it): whoever sends a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String nachricht);
}
