/*
 * Takes money from or gives money to a player by name through the static Essentials economy API,
 * and prints rather than throws its checked exceptions.
 */
package me.alvoRio.sharemarket;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;

public class economy{
	private static sharemarket plugin = null;
	/**
	 * Returns true only when the account exists, holds at least preis and the subtraction
	 * completes; an unknown account, too little money or a caught exception all give false.
	 */
	public static boolean geldabziehen(String p, double preis, sharemarket eplugin) {
		plugin = eplugin;
		if(Economy.playerExists(p)){
			try {
				if(Economy.hasEnough(p, preis)){
					Economy.subtract(p, preis);
					return true;
				}else{
					return false;
				}
			} catch (UserDoesNotExistException | NoLoanPermittedException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Does nothing for an unknown account, and a failed add is only printed, so the caller cannot
	 * tell whether the payout happened.
	 */
	public static void geldgeben(String p, double geldmenge) {
		if(Economy.playerExists(p)){
			try {
				Economy.add(p, geldmenge);
			} catch (UserDoesNotExistException | NoLoanPermittedException e) {
				e.printStackTrace();
			}
		}
	}
}
