/*
 * Counts broken blocks of tracked types: the constructor registers this listener with the plug-in
 * manager, and each BlockBreakEvent whose type id passes the plug-in's checkid is handed to
 * Speichern.ressis_speichern.
 */
package me.alvoRio.sharemarket.Listener;

import java.io.IOException;

import me.alvoRio.sharemarket.SpeichernLaden.Speichern;
import me.alvoRio.sharemarket.sharemarket;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Block_break implements Listener {
	private sharemarket plugin;

	public Block_break(sharemarket plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	//Zaehlt abgebaute Bloecke der sechs Materialien
	@EventHandler
	public void blockabgebaut(BlockBreakEvent event) {
		int id = event.getBlock().getTypeId();
		// Ids refused by checkid return early, so breaking any other block writes nothing.
		if (!plugin.checkid(id)) return;
		try {
			Speichern.ressis_speichern(id);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
