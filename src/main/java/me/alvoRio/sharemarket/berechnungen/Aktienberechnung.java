/*
 * Computes a material's share price and a holder's dividend from the static arrays that Laden
 * fills. The price is the stored price times share_faktor, and it is also multiplied by the trend
 * only when the trend lies from 0.75 to 1.4. The dividend rises with the last-hour count and with
 * how far the trend exceeds 0.9, and it is split across the share total.
 */
package me.alvoRio.sharemarket.berechnungen;

import java.io.IOException;

import me.alvoRio.sharemarket.SpeichernLaden.Laden;
import me.alvoRio.sharemarket.sharemarket;

public class Aktienberechnung {
	public static sharemarket plugin;
	public static void initialisieren(sharemarket eplugin){
		plugin = eplugin;
	}

	public static double aktienbrechnung(int blockid) {
		Laden.allesladen(plugin);

		double aktienkurs = 0;
		// The laden call just below re-reads the file, which replaces this divided value with the
		// stored one.
		Laden.kostenaktie[plugin.idtoarray(blockid)] = (int) (Laden.kostenaktie[plugin.idtoarray(blockid)] / (plugin.getConfig().getDouble("share_faktor")));

		try {
			Laden.laden(blockid, plugin);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A zero price falls back to the configured default times share_faktor, truncated to a
		// whole number.
		if (Laden.kostenaktie[plugin.idtoarray(blockid)] == 0) {
			Laden.kostenaktie[plugin.idtoarray(blockid)] = (int) (plugin.getConfig().getInt("default_share_price." + blockid) * plugin.getConfig().getDouble("share_faktor"));

		}

		if (Laden.abgebauttrend[plugin.idtoarray(blockid)] == 0)
			return Laden.kostenaktie[plugin.idtoarray(blockid)] * plugin.getConfig().getDouble("share_faktor");

		if (Laden.abgebauttrend[plugin.idtoarray(blockid)] > 1.4|| Laden.abgebauttrend[plugin.idtoarray(blockid)] <0.75) {

			return Laden.kostenaktie[plugin.idtoarray(blockid)] * plugin.getConfig().getDouble("share_faktor");
		}
		// For example, price 5, share_faktor 1 and trend 1.2 give 6.0. A trend of 1.5 or 0.5
		// instead returns the plain 5.0.
		aktienkurs = Laden.kostenaktie[plugin.idtoarray(blockid)] * plugin.getConfig().getDouble("share_faktor") * Laden.abgebauttrend[plugin.idtoarray(blockid)];


		return aktienkurs;
	}

	/**
	 * Uses whatever the arrays already hold and does not reload. It returns 0 when the trend is 0
	 * or below 0.9.
	 */
	public static double dividendenberechnung(int blockid, int aktienbetrag, sharemarket plugin) {
		double aktiendividende;
		double gesammtaktien = 0;
		if (Laden.kostenaktie[plugin.idtoarray(blockid)] == 0) {
			Laden.kostenaktie[plugin.idtoarray(blockid)] = plugin.getConfig().getInt("default_share_price." + blockid);

		}

		if (Laden.abgebauttrend[plugin.idtoarray(blockid)] == 0) {
			return 0;
		}
		if (Laden.abgebauttrend[plugin.idtoarray(blockid)] < 0.9) {
			return 0;
		}

		// A zero share total counts as 1, so the divisor is never zero.
		if (Laden.gesammtaktie[plugin.idtoarray(blockid)] == 0) {
			gesammtaktien = 1;
		} else {
			gesammtaktien = Laden.gesammtaktie[plugin.idtoarray(blockid)];
		}
		// With dividend_factor 1, price 10, last-hour count 30, trend 1.2 and a total of 1, this
		// gives 0.1·10·30·0.3/1.5 = 6.0 per share, and the result is then multiplied by
		// aktienbetrag.
		aktiendividende = plugin.getConfig().getDouble("dividend_factor") * 0.1 * Laden.kostenaktie[plugin.idtoarray(blockid)] * Laden.abgebautletzestunde[plugin.idtoarray(blockid)] * (Laden.abgebauttrend[plugin.idtoarray(blockid)] - 0.9) / (gesammtaktien * 1.5);

		return aktiendividende * aktienbetrag;
	}

}
