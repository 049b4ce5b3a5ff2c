/*
 * Pays every player listed in player.txt a dividend for each of six material ids. Each amount
 * comes from Aktienberechnung.dividendenberechnung and is paid through economy.geldgeben under the
 * player's name.
 */
package me.alvoRio.sharemarket.berechnungen;

import me.alvoRio.sharemarket.SpeichernLaden.Laden;
import me.alvoRio.sharemarket.economy;
import me.alvoRio.sharemarket.sharemarket;

public class dividende {
	public static boolean jein = true;
	private static sharemarket eplugin;

	public static void uebergabes(sharemarket plugin) {
		eplugin = plugin;
	}

	public static void ausgabedividende() {
		int id = 0;
		int aktienmenge = 0;
		String p = "";
		int i = 0;
		Laden.allesladen(eplugin);
		// Each pass reads one seven-line record: the name, then six counts in the order 16, 17,
		// 21, 56, 129, 296, matching checkblockid's offsets. The loop's own increment then steps
		// to the next name. playerladen re-reads the whole file on every get.
		for (i = 0; i < Laden.playerladen().size(); i++) {
			p = (String) Laden.playerladen().get(i);
			i++;
			id = 16;
			aktienmenge = Integer.parseInt((String) Laden.playerladen().get(i));
			uebergabe(p, id, aktienmenge);
			i++;
			id = 17;
			aktienmenge = Integer.parseInt((String) Laden.playerladen().get(i));
			uebergabe(p, id, aktienmenge);
			i++;
			id = 21;
			aktienmenge = Integer.parseInt((String) Laden.playerladen().get(i));
			uebergabe(p, id, aktienmenge);
			i++;
			id = 56;
			aktienmenge = Integer.parseInt((String) Laden.playerladen().get(i));
			uebergabe(p, id, aktienmenge);
			i++;
			id = 129;
			aktienmenge = Integer.parseInt((String) Laden.playerladen().get(i));
			uebergabe(p, id, aktienmenge);
			i++;
			id = 296;
			aktienmenge = Integer.parseInt((String) Laden.playerladen().get(i));
			uebergabe(p, id, aktienmenge);
		}
	}

	private static void uebergabe(String p, int id, int aktienmenge) {
		double geldmenge;
		geldmenge = Aktienberechnung.dividendenberechnung(id, aktienmenge, eplugin);
		economy.geldgeben(p, geldmenge);
	}

}
