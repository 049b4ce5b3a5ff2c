/*
 * On each PlayerJoinEvent, passes the joining player to Speichern.spieler_erstellen; the
 * constructor registers the listener itself.
 */
package me.alvoRio.sharemarket.Listener;

import java.io.IOException;

import me.alvoRio.sharemarket.SpeichernLaden.Speichern;
import me.alvoRio.sharemarket.sharemarket;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Player_join implements Listener {

	public Player_join(sharemarket plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	//Neue Spieler bekommen einen Eintrag in player.txt
	@EventHandler
	public void spielerbetritt(PlayerJoinEvent event) {
		try {
			Speichern.spieler_erstellen(event.getPlayer());
		} catch (IOException e) {
			// The exception is only printed, so the join goes on without a new entry.
			e.printStackTrace();
		}
	}
}
