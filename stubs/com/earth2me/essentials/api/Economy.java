// Stand-in for the Essentials economy API (no registry serves it): balances are kept in
// plugins/Essentials/balances.properties as NAME=AMOUNT lines, read on each call and written back
// on each change. An account exists when the file names it.
package com.earth2me.essentials.api;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Properties;

public class Economy {
	private static final File DATEI = new File("plugins" + File.separator + "Essentials", "balances.properties");

	private static Properties konten() {
		Properties konten = new Properties();
		if (DATEI.exists()) {
			try (Reader leser = new FileReader(DATEI)) {
				konten.load(leser);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return konten;
	}

	private static double stand(Properties konten, String name) throws UserDoesNotExistException {
		String wert = konten.getProperty(name);
		if (wert == null) throw new UserDoesNotExistException(name);
		return Double.parseDouble(wert.trim());
	}

	public static synchronized boolean playerExists(String name) {
		return konten().containsKey(name);
	}

	public static synchronized boolean hasEnough(String name, double betrag) throws UserDoesNotExistException {
		return stand(konten(), name) >= betrag;
	}

	public static synchronized void subtract(String name, double betrag) throws UserDoesNotExistException, NoLoanPermittedException {
		Properties konten = konten();
		double neu = stand(konten, name) - betrag;
		// Any balance below zero is refused here, even for an add of a negative amount, since add
		// goes through this method; Essentials instead allows a loan down to a configured minimum
		// to holders of its loan permission.
		if (neu < 0) throw new NoLoanPermittedException(name);
		konten.setProperty(name, String.valueOf(neu));
		try (Writer schreiber = new FileWriter(DATEI)) {
			konten.store(schreiber, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static synchronized void add(String name, double betrag) throws UserDoesNotExistException, NoLoanPermittedException {
		subtract(name, -betrag);
	}
}
