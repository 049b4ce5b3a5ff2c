/*
 * Drives the plug-in end to end through the example host. Before each test the plugins folder is
 * emptied, an Essentials balance file gives alice 1000, and the server starts with Vault present.
 * Tests feed it input lines, then check the captured standard output, the balance file and the
 * plug-in's text files. neustart builds a fresh host over the same files, so tests can check what
 * survives a restart. Share files hold five lines: the fifth is the price, the first counts broken
 * blocks and the fourth the shares held. player.txt holds a name and six counts per player, in the
 * id order 16, 17, 21, 56, 129, 296.
 */
package me.alvoRio.sharemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import me.alvoRio.sharemarket.berechnungen.Aktienberechnung;
import me.alvoRio.sharemarket.berechnungen.dividende;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import beispiel.Beispielserver;

// Runs in target/testlauf (see pom.xml): the plug-in writes its files relative to the working directory.
public class sharemarketTest {
	/**
	 * Kept so beenden can put the real standard output back after the buffer took its place.
	 */
	private final PrintStream konsole = System.out;
	private final ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
	private Beispielserver server;

	@Before
	public void starten() throws Exception {
		// Removes every entry whose name starts with plugins, so no file written by an earlier
		// test leaks in.
		for (File f : new File(".").getAbsoluteFile().listFiles()) {
			if (f.getName().startsWith("plugins")) loeschen(f);
		}
		new File("plugins/Essentials").mkdirs();
		// Alice with 1000 is the only account and the base of every balance worked out below.
		Files.write(Paths.get("plugins/Essentials/balances.properties"), "alice=1000\n".getBytes());
		// Redirected before neustart, so messages printed while enabling are captured too.
		System.setOut(new PrintStream(ausgabe, true));
		neustart();
	}

	@After
	public void beenden() {
		System.setOut(konsole);
	}

	private void neustart() throws Exception {
		server = new Beispielserver();
		// Passing Vault makes the host report that plug-in as present; ohneVaultSchaltetEsSichAb
		// starts without it.
		server.starten(getClass().getClassLoader(), "Vault");
	}

	/**
	 * Deletes depth first, because File.delete fails on a folder that is not empty; listFiles
	 * gives null for a plain file, which ends the recursion.
	 */
	private static void loeschen(File f) {
		File[] inhalt = f.listFiles();
		if (inhalt != null) for (File g : inhalt) loeschen(g);
		f.delete();
	}

	private String eingabe(String... zeilen) throws InterruptedException {
		// Clears earlier output so the returned text covers only these lines.
		ausgabe.reset();
		for (String zeile : zeilen) server.eingabe(zeile);
		return ausgabe.toString();
	}

	private static Path pfad(String datei) {
		return Paths.get("plugins/sharemarket/" + datei);
	}

	private static List<String> datei(String datei) throws IOException {
		return Files.readAllLines(pfad(datei));
	}

	/**
	 * Overwrites the file with one value per line; an Integer prints as 1 and a Double as 1.2 or
	 * 5.0.
	 */
	private static void schreiben(String datei, Object... zeilen) throws IOException {
		StringBuilder text = new StringBuilder();
		for (Object zeile : zeilen) text.append(zeile).append('\n');
		Files.write(pfad(datei), text.toString().getBytes());
	}

	private static double kontostand(String name) throws IOException {
		Properties konten = new Properties();
		try (Reader leser = new FileReader("plugins/Essentials/balances.properties")) {
			konten.load(leser);
		}
		// An unknown name gives null, and parseDouble then throws, so only accounts named in the
		// file can be checked.
		return Double.parseDouble(konten.getProperty(name));
	}

	@Test
	public void aktivierenLegtConfigUndDateienAnUndSetztDenPreis() throws Exception {
		String config = new String(Files.readAllBytes(Paths.get("plugins/sharemarket/config.yml")), StandardCharsets.UTF_8);
		assertTrue(config, config.contains("tax_per_share: 10") && config.contains("default_share_price:") && config.contains("'296': 0.5"));
		String[][] preise = { { "16", "5.0" }, { "17", "1.0" }, { "21", "40.0" }, { "56", "70.0" }, { "129", "90.0" }, { "296", "0.5" } };
		// Each share file starts as 1, 1, 0, 0 and its configured price; player.txt starts with a
		// header entry of name and six zeros.
		for (String[] preis : preise) assertEquals(Arrays.asList("1", "1", "0", "0", preis[1]), datei(preis[0] + "share.txt"));
		assertEquals(Arrays.asList("name", "0", "0", "0", "0", "0", "0"), datei("player.txt"));
		// the price pass of the schedule at the next start applies the trend to line 5
		schreiben("16share.txt", 1, 1, 1.2, 0, 5.0);
		neustart();
		// 5.0 times the trend 1.2 gives 6.0.
		assertEquals("6.0", datei("16share.txt").get(4));
	}

	@Test
	public void beitretenLegtEinenEintragAnUndNurEinmal() throws Exception {
		eingabe("join alice", "join alice");
		// Each player adds seven lines; the second join of the same name adds none.
		assertEquals(Arrays.asList("name", "0", "0", "0", "0", "0", "0", "alice", "0", "0", "0", "0", "0", "0"), datei("player.txt"));
	}

	@Test
	public void abbauenZaehltNurDieSechsMaterialien() throws Exception {
		// Id 56 goes from 1 to 2; id 1 is not tracked, so no file changes for it and the other
		// five stay at 1.
		eingabe("join alice", "break alice 56", "break alice 1");
		assertEquals("2", datei("56share.txt").get(0));
		for (String id : new String[] { "16", "17", "21", "129", "296" }) assertEquals("1", datei(id + "share.txt").get(0));
	}

	@Test
	public void hilfeNenntDieRegistriertenBefehle() throws Exception {
		String text = eingabe("join alice sm.*", "alice /sm");
		assertTrue(text, text.contains("alice: [sharemarket] /smrates: shows you all rates of the shares"));
		assertTrue(text, text.contains("alice: [sharemarket] /smsell <blockid> <amount>: allows you to sell your shares"));
	}

	@Test
	public void kurseMitSteuer() throws Exception {
		String text = eingabe("join alice sm.*", "alice /smrates");
		// With tax_per_share 10 the buy price is the price plus 10 percent: coal 5.0 gives 5.5 and
		// lapis 40.0 gives 44.0, while sell stays at the price.
		assertTrue(text, text.contains("coal:  buy: 5.5 | sell: 5.0 | trend: 0.0 | complete shares: 0"));
		assertTrue(text, text.contains("lapis:  buy: 44.0 | sell: 40.0 | trend: 0.0 | complete shares: 0"));
	}

	@Test
	public void meineAktienInDerReihenfolgeDerDatei() throws Exception {
		schreiben("player.txt", "name", 0, 0, 0, 0, 0, 0, "alice", 1, 2, 3, 4, 5, 6);
		String text = eingabe("join alice sm.*", "alice /smmyshares");
		// Counts 1 to 6 follow the file's columns, and 1+2+3+4+5+6 gives the total of 21.
		assertTrue(text, text.contains("Coal-share(s): 1") && text.contains("Wood-share(s): 2") && text.contains("Lapis Lazuli-share(s): 3"));
		assertTrue(text, text.contains("Emerald-share(s): 5") && text.contains("Wheat-share(s): 6") && text.contains("Totalshare(s): 21"));
	}

	@Test
	public void kaufenZiehtGeldMitSteuerAb() throws Exception {
		String text = eingabe("join alice sm.*", "alice /smbuy 16 2");
		assertTrue(text, text.contains("You buy 2 shares of 16"));
		// Two shares at the buy price 5.5 cost 11, and 1000 - 11 = 989.
		assertEquals(989, kontostand("alice"), 1e-9);
		// Index 7 holds alice's name, so index 8 is her count for id 16.
		assertEquals("2", datei("player.txt").get(8));
		assertEquals("2", datei("16share.txt").get(3));
	}

	@Test
	public void verkaufenZahltOhneSteuer() throws Exception {
		String text = eingabe("join alice sm.*", "alice /smbuy 56 3", "alice /smsell 56 2");
		assertTrue(text, text.contains("You sell 2 shares of 56"));
		// Buying 3 at 77 costs 231 and selling 2 pays 2 * 70 = 140 with no tax, leaving 909; index
		// 11 is alice's count for id 56, and 3 - 2 = 1.
		assertEquals(1000 - 3 * 77 + 2 * 70, kontostand("alice"), 1e-9);
		assertEquals("1", datei("player.txt").get(11));
		assertEquals("1", datei("56share.txt").get(3));
	}

	@Test
	public void dividendeNurAbEinemTrendVon09() throws Exception {
		eingabe("join alice sm.*", "alice /smbuy 16 2");
		// 1 * 0.1 * 5 * 30 * (1.2 - 0.9) / (2 * 1.5) = 1.5 a share
		schreiben("16share.txt", 3, 30, 1.2, 2, 5.0);
		dividende.ausgabedividende();
		// 989 after buying, plus 2 shares * 1.5, gives 992.
		assertEquals(992, kontostand("alice"), 1e-9);
		schreiben("16share.txt", 3, 30, 0.89, 2, 5.0);
		// 0.89 is below 0.9, so nothing is paid and the balance stays 992.
		dividende.ausgabedividende();
		assertEquals(992, kontostand("alice"), 1e-9);
	}

	@Test
	public void konsoleKannKeineBefehleAusfuehren() throws Exception {
		// Carriage returns are dropped so the check holds where println ends lines with \r\n.
		assertEquals("Console cant perform this command!\n", eingabe("console /sm").replace("\r", ""));
	}

	@Test
	public void falscheEingabenBeimKaufenUndVerkaufen() throws Exception {
		String text = eingabe("join alice sm.*", "alice /smbuy 1 1", "alice /smsell 1 1", "alice /smbuy 16 0", "alice /smsell 16 0");
		// split yields one more piece than there are matches, hence the minus one.
		assertEquals(2, text.split("The blockid is not available").length - 1);
		assertEquals(2, text.split("The amount must be greater than 0").length - 1);
		text = eingabe("alice /smbuy 56 13", "alice /smsell 16 1");
		// 13 shares of 56 at 77 cost 1001, one more than alice has, and she owns no shares of 16
		// to sell.
		assertTrue(text, text.contains("You have not enough money to buy these shares"));
		assertTrue(text, text.contains("You havent got enough shares of this material"));
		assertEquals(1000, kontostand("alice"), 1e-9);
		assertEquals(Arrays.asList("alice", "0", "0", "0", "0", "0", "0"), datei("player.txt").subList(7, 14));
		assertEquals("0", datei("16share.txt").get(3));
		// a missing or non-numeric argument shows the usage
		text = eingabe("alice /smbuy", "alice /smsell 16 x");
		assertTrue(text, text.contains("alice: /smbuy <blockid> <amount>") && text.contains("alice: /smsell <blockid> <amount>"));
	}

	@Test
	public void ohneVaultSchaltetEsSichAb() throws Exception {
		// The data folder from the setup is removed, so the final check shows the plug-in created
		// nothing without Vault.
		loeschen(new File("plugins/sharemarket"));
		server = new Beispielserver();
		server.starten(getClass().getClassLoader());
		String text = eingabe("join alice sm.*", "alice /smrates", "break alice 16");
		assertTrue(text, text.contains("alice: sharemarket is disabled"));
		assertFalse(new File("plugins/sharemarket").exists());
	}

	@Test
	public void rechteEinzelnOderAlle() throws Exception {
		String text = eingabe("join alice sm.rates", "alice /sm", "alice /smrates", "alice /smbuy 16 1", "alice /smsell 16 1", "alice /smmyshares");
		// With only sm.rates, three of the five commands are refused, /smrates works, and no money
		// moves.
		assertEquals(3, text.split("You dont have Permission for that command!").length - 1);
		assertTrue(text, text.contains("coal:  buy:"));
		assertFalse(text, text.contains("Your shares:"));
		assertEquals(1000, kontostand("alice"), 1e-9);
		// Joining again replaces alice's player in the host, so the new permissions apply.
		text = eingabe("join alice sm.*", "alice /smmyshares");
		assertTrue(text, text.contains("Your shares:"));
	}

	@Test
	public void preisFolgtDemTrendNurZwischen075Und14() throws Exception {
		// Pairs of trend and expected price from 5.0: 1.4 and 0.75 give 7.0 and 3.75, while 1.5
		// and 0.7 leave 5.0, so both ends of the band count.
		double[][] faelle = { { 1.4, 7.0 }, { 1.5, 5.0 }, { 0.75, 3.75 }, { 0.7, 5.0 } };
		for (double[] fall : faelle) {
			schreiben("16share.txt", 1, 1, fall[0], 0, 5.0);
			assertEquals("trend " + fall[0], fall[1], Aktienberechnung.aktienbrechnung(16), 1e-9);
		}
		// a stored price of 0 falls back to the configured default
		schreiben("16share.txt", 1, 1, 0, 0, 0);
		assertEquals(5.0, Aktienberechnung.aktienbrechnung(16), 1e-9);
	}

	@Test
	public void geaenderteSteuerGiltNachDemNeustart() throws Exception {
		Path config = Paths.get("plugins/sharemarket/config.yml");
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		// Only the tax line changes, and neustart is needed before the new value applies.
		Files.write(config, text.replace("tax_per_share: 10", "tax_per_share: 50").getBytes(StandardCharsets.UTF_8));
		neustart();
		eingabe("join alice sm.*", "alice /smbuy 16 2");
		// At 50 percent the buy price of coal is 7.5, so 2 shares cost 15 and 1000 - 15 = 985; the
		// next check shows the changed value survives the config being saved.
		assertEquals(985, kontostand("alice"), 1e-9);
		assertTrue(new String(Files.readAllBytes(config), StandardCharsets.UTF_8).contains("tax_per_share: 50"));
	}
}
