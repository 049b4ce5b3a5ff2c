/*
 * Writes changes back to the share files and player.txt. Each update reads the whole file, changes
 * one value and rewrites every line, because FileWriter truncates the file when it opens it.
 * ressis_speichern increments a material's first line and then starts a schedule_10min thread.
 * spieler_speichern makes sure the player has a record, reloads all data and then applies a buy or
 * a sell. checkblockid gives the offset of a material's count from a player's name line.
 */
package me.alvoRio.sharemarket.SpeichernLaden;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import me.alvoRio.sharemarket.pschedule.schedule_10min;
import me.alvoRio.sharemarket.sharemarket;

import org.bukkit.entity.Player;

public class Speichern {
	private static sharemarket plugin;

	public static void initialisieren(sharemarket eplugin) {
		plugin = eplugin;
	}

	/**
	 * Adds one to the first line and keeps the other four unchanged, so 12 becomes 13. Every call
	 * also starts a new thread through berechnung_10min.
	 */
	public static void ressis_speichern(int material) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader("plugins/sharemarket/" + material + "share.txt"));
		String line1 = br.readLine();
		String line2 = br.readLine();
		String line3 = br.readLine();
		String line4 = br.readLine();
		String line5 = br.readLine();

		br.close();
		int l1 = Integer.parseInt(line1);
		l1 += 1;

		PrintWriter pw = new PrintWriter(new FileWriter("plugins/sharemarket/" + material + "share.txt"));
		pw.println(l1);
		pw.println(line2);
		pw.println(line3);
		pw.println(line4);
		pw.println(line5);
		pw.flush();
		pw.close();
		berechnung_10min(material);

	}

	public static void berechnung_10min(int material) throws IOException {
		// The material is handed to the thread through this static field, so it must be set before
		// the schedule_10min is created, which keeps its own copy.
		schedule_10min.naechstesmaterial = material;
		Thread th = new Thread(new schedule_10min());
		th.start();

	}

	/**
	 * Only when the name is not found, it appends a seven-line record with six zero counts. The
	 * existing lines are read before the FileWriter opens, because opening it empties player.txt.
	 */
	public static void spieler_erstellen(Player p) throws IOException {
		if (spieler_gespeichert(p) == false) {
			String p_name;
			Laden.playerladen();
			p_name = p.getName();
			ArrayList spieler_speichern = Laden.playerladen();
			PrintWriter bw = new PrintWriter(new FileWriter("plugins/sharemarket/player.txt"));
			String name;
			for (int i = 0; i < spieler_speichern.size(); i++) {
				name = (String) spieler_speichern.get(i);
				bw.println(name);
			}

			bw.println(p_name);
			bw.println(0);
			bw.println(0);
			bw.println(0);
			bw.println(0);
			bw.println(0);
			bw.println(0);

			bw.flush();
			bw.close();
		}
	}

	/**
	 * A call with kauf set and a non-negative amount adds that amount to the player's count. In
	 * every other case the amount is taken as negative, and the call returns false when kauf is
	 * set or the player holds fewer shares than its magnitude. For example, holding 5 with
	 * aktienmenge -3 and kauf false leaves 2, and the share file's fourth line drops by 3. The
	 * method returns true otherwise.
	 */
	public static boolean spieler_speichern(Player p, int blockid, int aktienmenge, boolean kauf) throws IOException {
		spieler_erstellen(p);
		Laden.allesladen(plugin);
		ArrayList spieler_in_datei = Laden.playerladen();
		String name = p.getName();
		for (int i = 0; i < spieler_in_datei.size(); i++) {
			if (spieler_in_datei.get(i).equals(name)) {
				// For an id outside the six known ones checkblockid gives 0, so index lands on the
				// name line and the parse throws.
				int index = i + checkblockid(blockid);
				int mengevorher = Integer.parseInt(spieler_in_datei.get(index).toString());
				int mengeneu = 0;

				if (aktienmenge >= 0 && kauf == true) {

					mengeneu = mengevorher + aktienmenge;

				} else {
					if (mengevorher < (-aktienmenge) || kauf == true) {
						return false;
					}
					mengeneu = mengevorher - (aktienmenge * (-1));
					line4(blockid, -aktienmenge, false);

				}

				// The new count is stored as an Integer, which println prints the same way as the
				// other lines, which are strings.
				spieler_in_datei.set(index, mengeneu);
				PrintWriter bw = new PrintWriter(new FileWriter("plugins/sharemarket/player.txt"));
				for (int j = 0; j < spieler_in_datei.size(); j++) {
					bw.println(spieler_in_datei.get(j));
				}
				bw.flush();
				bw.close();

			}
		}
		return true;

	}

	/**
	 * Offsets 1 to 6 follow the order in which a record's counts are written and read. Any other
	 * id gives 0.
	 */
	private static int checkblockid(int blockid) {
		if (blockid == 16) {
			return 1;
		}
		if (blockid == 17) {
			return 2;
		}
		if (blockid == 21) {
			return 3;
		}
		if (blockid == 56) {
			return 4;
		}
		if (blockid == 129) {
			return 5;
		}
		if (blockid == 296) {
			return 6;
		}
		return 0;
	}

	/**
	 * Compares the name with every line, count lines included, not only the lines that start a
	 * record.
	 */
	public static boolean spieler_gespeichert(Player p) {
		ArrayList position = Laden.playerladen();
		String name = p.getName();
		for (int i = 0; i < position.size(); i++) {
			if (position.get(i).equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * With buy set it adds aktienmenge to the fourth line, otherwise it subtracts it. The other
	 * lines are written back as read.
	 */
	public static void line4(int material, int aktienmenge, boolean buy) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader("plugins/sharemarket/" + material + "share.txt"));
		String line1 = br.readLine();
		String line2 = br.readLine();
		String line3 = br.readLine();
		String line4 = br.readLine();
		String line5 = br.readLine();

		br.close();

		int l4 = Integer.parseInt(line4);

		if (buy) {
			l4 = l4 + aktienmenge;
		} else {
			l4 = l4 - aktienmenge;

		}

		PrintWriter pw = new PrintWriter(new FileWriter("plugins/sharemarket/" + material + "share.txt"));
		pw.println(line1);
		pw.println(line2);
		pw.println(line3);
		pw.println(l4);
		pw.println(line5);
		pw.flush();
		pw.close();

	}

	/**
	 * Only four lines are read, because the fifth is replaced by value.
	 */
	public static void line5(double value, int material) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader("plugins/sharemarket/" + material + "share.txt"));
		String line1 = br.readLine();
		String line2 = br.readLine();
		String line3 = br.readLine();
		String line4 = br.readLine();

		br.close();

		PrintWriter pw = new PrintWriter(new FileWriter("plugins/sharemarket/" + material + "share.txt"));
		pw.println(line1);
		pw.println(line2);
		pw.println(line3);
		pw.println(line4);
		pw.println(value);
		pw.flush();
		pw.close();

	}

}
