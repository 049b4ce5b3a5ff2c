/*
 * Handles the plugin's player commands for a share market in six materials: it rejects console
 * senders, then sends each command name to a help, rate, holdings, buy or sell handler. Prices,
 * trends and share totals are read from Laden's static arrays at the slot given by
 * plugin.idtoarray, and holdings are read through Laden.playerladen and written through Speichern.
 * Buying charges the share price plus a tax_per_share percentage through economy, while selling
 * pays the untaxed price. Every handler uses the static plugin field, which main sets on each
 * call, so main must run before any of them.
 */
package me.alvoRio.sharemarket;

import java.io.IOException;
import java.util.ArrayList;

import me.alvoRio.sharemarket.SpeichernLaden.Laden;
import me.alvoRio.sharemarket.SpeichernLaden.Speichern;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands {
	
	/**
	 * Set on every call to main and read by every handler; a handler called before main would hit
	 * a null plugin on its first message.
	 */
	private static sharemarket plugin = null;
	
	/**
	 * Returns true for each handled command and for console senders, and false only for an unknown
	 * command name.
	 */
	public static boolean main(CommandSender sender, String[] args, Command cmd, sharemarket eplugin) throws IOException, InterruptedException{
		plugin = eplugin;
		Player p = null;
		// Only players get past this point; any other sender gets a console message and no command
		// runs.
		if((sender instanceof Player)) p = (Player)sender;
		else{
			System.out.println("Console cant perform this command!");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("sharemarket") || cmd.getName().equalsIgnoreCase("sm")){
			info(p);
			return true;
		}else if(cmd.getName().equalsIgnoreCase("smrates")){
			rates(p);
			return true;
		}else if(cmd.getName().equalsIgnoreCase("smmyshares")){
			listPlayersAktien(p);
			return true;
		}else if(cmd.getName().equalsIgnoreCase("smbuy")){
			kaufen(p, args);
			return true;
		}else if(cmd.getName().equalsIgnoreCase("smsell")){
			verkaufen(p, args);
			return true;
		}
		return false;
	}
	
	private static void info(Player p) {
		// The sm.* node works as a wildcard and is checked next to each command's own node.
		if(!p.hasPermission("sm.help") && !p.hasPermission("sm.*")) plugin.schreiben(p, "You dont have Permission for that command!");
		else{
			plugin.schreiben(p, "http://dev.bukkit.org/server-mods/sharemarket");
			plugin.schreiben(p, "/smrates: shows you all rates of the shares");
			plugin.schreiben(p, "/smmyshares: shows your own shares");
			plugin.schreiben(p, "/smbuy <blockid> <amount>: allows you to buy shares");
			plugin.schreiben(p, "/smsell <blockid> <amount>: allows you to sell your shares");
		}
	}

	private static void rates(Player p) throws IOException {
		//Permission (sm.rates)
		if(!p.hasPermission("sm.rates") && !p.hasPermission("sm.*")) plugin.schreiben(p, "You dont have Permission for that command!");
		else{
			//Laden der Materialien in die Variablen
			Laden.laden(16, plugin);
			// Together with the call above, these load all six ids that checkid accepts, so every
			// array slot read below has been loaded for this listing.
			Laden.laden(21, plugin);
			Laden.laden(17, plugin);
			Laden.laden(56, plugin);
			Laden.laden(296, plugin);
			Laden.laden(129, plugin);
			//Coal
			plugin.schreiben(p, "coal:  buy: " + Laden.kostenaktie[plugin.idtoarray(16)]*((plugin.getConfig().getDouble("tax_per_share")/100)+1) + " | sell: " + Laden.kostenaktie[plugin.idtoarray(16)] + " | trend: " + Laden.abgebauttrend[plugin.idtoarray(16)] + " | complete shares: " + Laden.gesammtaktie[plugin.idtoarray(16)]);
			// The buy price adds the tax percentage to the sell price: a share cost of 10 with
			// tax_per_share 5 shows buy 10*(0.05+1) = 10.5 and sell 10.
			plugin.schreiben(p, "wood:  buy: " + Laden.kostenaktie[plugin.idtoarray(17)]*((plugin.getConfig().getDouble("tax_per_share")/100)+1) + " | sell: " + Laden.kostenaktie[plugin.idtoarray(17)] + " | trend: " + Laden.abgebauttrend[plugin.idtoarray(17)] + " | complete shares: " + Laden.gesammtaktie[plugin.idtoarray(17)]);
			plugin.schreiben(p, "lapis:  buy: " + Laden.kostenaktie[plugin.idtoarray(21)]*((plugin.getConfig().getDouble("tax_per_share")/100)+1) + " | sell: " + Laden.kostenaktie[plugin.idtoarray(21)] + " | trend: " + Laden.abgebauttrend[plugin.idtoarray(21)] + " | complete shares: " + Laden.gesammtaktie[plugin.idtoarray(21)]);
			plugin.schreiben(p, "diamond:  buy: " + Laden.kostenaktie[plugin.idtoarray(56)]*((plugin.getConfig().getDouble("tax_per_share")/100)+1) + " | sell: " + Laden.kostenaktie[plugin.idtoarray(56)] + " | trend: " + Laden.abgebauttrend[plugin.idtoarray(56)] + " | complete shares: " + Laden.gesammtaktie[plugin.idtoarray(56)]);
			plugin.schreiben(p, "emerald:  buy: " + Laden.kostenaktie[plugin.idtoarray(129)]*((plugin.getConfig().getDouble("tax_per_share")/100)+1) + " | sell: " + Laden.kostenaktie[plugin.idtoarray(129)] + " | trend: " + Laden.abgebauttrend[plugin.idtoarray(129)] + " | complete shares: " + Laden.gesammtaktie[plugin.idtoarray(129)]);
			plugin.schreiben(p, "wheat:  buy: " + Laden.kostenaktie[plugin.idtoarray(296)]*((plugin.getConfig().getDouble("tax_per_share")/100)+1) + " | sell: " + Laden.kostenaktie[plugin.idtoarray(296)] + " | trend: " + Laden.abgebauttrend[plugin.idtoarray(296)] + " | complete shares: " + Laden.gesammtaktie[plugin.idtoarray(296)]);
		}
	}

	@SuppressWarnings("rawtypes")
	public static void listPlayersAktien(Player p) throws InterruptedException{
		if(!p.hasPermission("sm.myshares") && !p.hasPermission("sm.*")) return;
		else{
			String name = p.getName();
			Laden.playerladen();
			// The list is flat: a player name followed by six share counts in the array order
			// coal, wood, lapis, diamond, emerald, wheat.
			ArrayList spieler = Laden.playerladen();
			// After a match, i already points past the six counts, so the scan goes on and a name
			// listed twice prints two blocks.
			for(int i = 0 ; i < spieler.size() ; i++){
				if(spieler.get(i).equals(name)){
					//Holt sich die Anzahl der Aktien aus der Datai
					ArrayList al = new ArrayList();
					// Skips the name itself so the next six entries are the counts.
					i++;
					for(int k=0 ; k < 6 ; k++){
						al.add(spieler.get(i));
						i++;
					}
		    		int a1, a2, a3, a4, a5, a6, gesamtaktien;
		    		// A count that is not an integer throws NumberFormatException, which
		    		// sharemarket.onCommand catches when this runs through main.
		    		a1 = Integer.parseInt(al.get(0).toString());
		    		a2 = Integer.parseInt(al.get(1).toString());
		    		a3 = Integer.parseInt(al.get(2).toString());
		    		a4 = Integer.parseInt(al.get(3).toString());
		    		a5 = Integer.parseInt(al.get(4).toString());
		    		a6 = Integer.parseInt(al.get(5).toString());
		    		// Counts of 3, 0, 1, 0, 0 and 2 give a total of 6.
		    		gesamtaktien = (a1+a2+a3+a4+a5+a6);
					plugin.schreiben(p, "Your shares:");
					plugin.schreiben(p, "Coal-share(s): " + al.get(0));
					plugin.schreiben(p, "Wood-share(s): " + al.get(1));
					plugin.schreiben(p, "Lapis Lazuli-share(s): " + al.get(2));
					plugin.schreiben(p, "Diamond-share(s): " + al.get(3));
					plugin.schreiben(p, "Emerald-share(s): " + al.get(4));
					plugin.schreiben(p, "Wheat-share(s): " + al.get(5));
					plugin.schreiben(p, "Totalshare(s): " + gesamtaktien);
				}
			}
		}
	}

	/**
	 * args[0] is the block id and args[1] the amount; a missing argument throws
	 * ArrayIndexOutOfBoundsException, which onCommand catches and turns into false.
	 */
	private static void kaufen(Player p, String[] args) throws IOException {
		//Permission (sm.buy)
		if(!p.hasPermission("sm.buy") && !p.hasPermission("sm.*")) plugin.schreiben(p, "You dont have Permission for that command!");
		else{
			int blockid, menge;
			blockid = Integer.parseInt(args[0]);
			// Checked before idtoarray is used, so the -1 it returns for unknown ids never indexes
			// the price array.
			if(!plugin.checkid(blockid)){
				plugin.schreiben(p, "The blockid is not available");
				return;
			}
			menge = Integer.parseInt(args[1]);
			if(menge <= 0){
				plugin.schreiben(p, "The amount must be greater than 0");
				return;
			}
			//Steuern sind dabei
			double preis = menge*Laden.kostenaktie[plugin.idtoarray(blockid)]*((plugin.getConfig().getDouble("tax_per_share")/100)+1);
			// Money is taken first, and the holdings are written only when that succeeds: 4 shares
			// at 10 with tax 5 cost 4*10*1.05 = 42.
			if(economy.geldabziehen(p.getName(), preis, plugin)){
				plugin.schreiben(p, "You buy " + menge + " shares of " + blockid);
				//Schreibt Menge der Aktien zu konkreten Spieler
				Speichern.spieler_speichern(p, blockid, menge, true);
				Speichern.line4(blockid, menge, true);
			}else{
				plugin.schreiben(p, "You have not enough money to buy these shares");
			}
		}
	}

	/**
	 * Both numbers are parsed before the id check, so a non-numeric amount fails even for an
	 * unknown id.
	 */
	private static void verkaufen(Player p, String[] args) throws IOException {
		//Permission (sm.sell)
		if(!p.hasPermission("sm.sell") && !p.hasPermission("sm.*")) plugin.schreiben(p, "You dont have Permission for that command!");
		else{
			int blockid, menge;
			blockid = Integer.parseInt(args[0]);
			menge = Integer.parseInt(args[1]);
			double geldmenge = 0;
			if(!plugin.checkid(blockid)){
				plugin.schreiben(p, "The blockid is not available");
				return;
			}
			if(menge <= 0){
				plugin.schreiben(p, "The amount must be greater than 0");
				return;
			}
			// Holdings change by the negative amount, and the boolean result decides whether any
			// money is paid.
			if(Speichern.spieler_speichern(p, blockid, -menge, false)){
				//Verkauf ohne Steuer
				geldmenge = (menge*Laden.kostenaktie[plugin.idtoarray(blockid)]);
				economy.geldgeben(p.getName(), geldmenge);
				plugin.schreiben(p, "You sell " + menge + " shares of " + blockid);
			}else{
				plugin.schreiben(p, "You havent got enough shares of this material");
			}
		}
	}

}
