/*
 * Main plugin class: on enable it requires Vault, or else disables itself, then creates the
 * listeners, sets up the storage and calculation classes with this instance, loads the config and
 * data files, starts the schedule on a separate thread and records the world time. Commands go
 * through onCommand to Commands.main, with parse, index and I/O failures printed and reported as
 * false. It also owns the mapping between the six accepted block ids and the array indexes 0 to 5
 * used by the storage arrays.
 */
package me.alvoRio.sharemarket;

import java.io.IOException;

import me.alvoRio.sharemarket.Listener.Block_break;
import me.alvoRio.sharemarket.Listener.Player_join;
import me.alvoRio.sharemarket.SpeichernLaden.Configu;
import me.alvoRio.sharemarket.SpeichernLaden.Laden;
import me.alvoRio.sharemarket.SpeichernLaden.Speichern;
import me.alvoRio.sharemarket.berechnungen.Aktienberechnung;
import me.alvoRio.sharemarket.berechnungen.dividende;
import me.alvoRio.sharemarket.pschedule.schedule;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class sharemarket extends JavaPlugin {
	public void onDisable() {	
		//Getriggert wenn es deaktiviert wird
	}
	/**
	 * Full time of the world named "world", read once at the end of onEnable.
	 */
	public long zeit;
	
	public void onEnable() {
		//Abfrage ob Vault Installiert ist
		if(this.getServer().getPluginManager().getPlugin("Vault") != null) Vault.vaultBridge(this);
		else{
			this.getServer().getPluginManager().disablePlugin(this);
			// Returning here skips all later setup, so without Vault nothing else is initialised.
			return;
		}
		//Regestrieriere die Events
		regestrierungevent();
		//Initialisieren der Klassen
		Speichern.initialisieren(this);
		Laden.initialisieren(this);
		Aktienberechnung.initialisieren(this);
		//Erstellen und Config speichern
		Configu.loadConfig(this);
		//Wenn nicht schon vorhanden Speicherdateien erstellen
		Laden.allesladen(this);
		//Uebergabes initialisieren
		dividende.uebergabes(this);
		//Starten des Schedules
		Thread t = new Thread(new schedule());
		// The schedule runs on its own Java thread, started after config and data have been loaded
		// above.
		t.start();
		//Weltzeit lesen
		zeit = this.getServer().getWorld("world").getFullTime();
	}
	
	private	Block_break bb = null;
	private Player_join pj = null;
	private void regestrierungevent(){
		bb = new Block_break(this);
		pj = new Player_join(this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args){
		try {
			return Commands.main(sender, args, cmd, this);
		} catch (IOException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public void schreiben(Player p, String msg){
		p.sendMessage(ChatColor.GREEN + "[sharemarket] " + ChatColor.WHITE + msg);
	}
	
	public boolean checkid(int id){
		if(id == 16 || id == 17 || id == 21 || id == 56 || id== 129 || id == 296) return true;
		return false;
	}
	//Kleine Methode zum umwandeln von einer Blockid in den Array Platz
	public int idtoarray(int blockid){
		// Inverse of arraytoid: 56 maps to 3 and arraytoid(3) gives 56 again.
		if(blockid == 16) return 0;
		if(blockid == 17) return 1;
		if(blockid == 21) return 2;
		if(blockid == 56) return 3;
		if(blockid == 129) return 4;
		if(blockid == 296) return 5;
		// Unknown ids give -1, so callers check checkid first.
		return -1;
	}
	//Kleine Methode zum umwandeln von einer Arraynummer in MC Blockids
		public static int arraytoid(int arraynummer){
			if(arraynummer == 0) return 16;
			if(arraynummer == 1) return 17;
			if(arraynummer == 2) return 21;
			if(arraynummer == 3) return 56;
			if(arraynummer == 4) return 129;
			if(arraynummer == 5) return 296;
			return -1;
		}
}
