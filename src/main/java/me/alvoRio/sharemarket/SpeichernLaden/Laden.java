/*
 * Reads a five-line share file for each material and the player file from plugins/sharemarket,
 * creating either file with starting values when it does not exist. Each share file's five lines
 * are parsed, in order, into one slot of the five static arrays, with the slot chosen by the
 * plugin's idtoarray. allesladen loads six material ids one after another and then reads the
 * player file, which playerladen returns as a plain list of lines.
 */
package me.alvoRio.sharemarket.SpeichernLaden;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import me.alvoRio.sharemarket.sharemarket;

public class Laden {
	private static sharemarket plugin;

	public static void initialisieren(sharemarket eplugin) {
		plugin = eplugin;
	}

	/**
	 * Returns the share file's path, writing 1, 1, 0, 0 and the configured default price for this
	 * material first when the file is missing. On an IOException it prints the trace and returns
	 * "f". initialisieren must have run first, because the default price is read through the
	 * static plugin field.
	 */
	static String erstellen(String material) {
		File file;
		FileWriter fw = null;
		try {
			file = new File("plugins/sharemarket/" + material + "share.txt");
			if (file.exists()) {
				return file.getPath();
			} else {
				fw = new FileWriter(file.getPath());
				PrintWriter pw = new PrintWriter(fw);
				pw.println(1);
				pw.println(1);
				pw.println(0);
				pw.println(0);
				pw.println(plugin.getConfig().getDouble("default_share_price." + material));
			
				pw.close();
				fw.close();
				return file.getPath();
			}

		} catch (IOException e) {
			e.printStackTrace();
			return "f";
		}
	}

	/**
	 * Each array has six slots indexed through plugin.idtoarray, and every laden call overwrites
	 * the slot for its material.
	 */
	public static int abgebauteblöckeinsgesammt[] = new int[6];
	public static int abgebautletzestunde[] = new int[6];
	public static double abgebauttrend[] = new double[6];
	public static int gesammtaktie[] = new int[6];
	public static double kostenaktie[] = new double[6];

	/**
	 * A line that is missing or not numeric makes its parse throw, and the arrays assigned before
	 * that line keep the new values. The idtoarray lookups go through the plugin parameter, while
	 * erstellen uses the static field.
	 */
	public static void laden(int material, sharemarket plugin) throws IOException {
		String mat = String.valueOf(material);
		String pfad = erstellen(mat);

		FileReader fr;
		fr = new FileReader(pfad);
		BufferedReader br = new BufferedReader(fr);

		String sz1 = br.readLine();
		String sz2 = br.readLine();
		String sz3 = br.readLine();
		String sz4 = br.readLine();
		String sz5 = br.readLine();
		
		br.close();
		fr.close();

		abgebauteblöckeinsgesammt[plugin.idtoarray(material)] = Integer.parseInt(sz1);
		abgebautletzestunde[plugin.idtoarray(material)] = Integer.parseInt(sz2);
		abgebauttrend[plugin.idtoarray(material)] = Double.parseDouble(sz3);
		gesammtaktie[plugin.idtoarray(material)] = Integer.parseInt(sz4);
		kostenaktie[plugin.idtoarray(material)] = Double.parseDouble(sz5);

	}

	/**
	 * An IOException from any laden call is printed and skips the remaining loads. The list
	 * returned by playerladen is discarded here.
	 */
	public static void allesladen(sharemarket plugin) {
		try {
			laden(16, plugin);
			laden(21, plugin);
			laden(17, plugin);
			laden(56, plugin);
			laden(296, plugin);
			laden(129, plugin);
			playerladen();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns every line of player.txt, creating the file with a placeholder record first if it is
	 * absent. A record is seven lines: a name followed by six counts.
	 */
	public static ArrayList playerladen() {

		playerfile_erstellen();
		FileReader fr = null;
		try {
			fr = new FileReader("plugins/sharemarket/player.txt");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		BufferedReader br = new BufferedReader(fr);
		ArrayList spieler = new ArrayList();
		String info;
		try {
			while ((info = br.readLine()) != null) {
				spieler.add(info);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			br.close();
			fr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return spieler;
	}

	/**
	 * Returns true only when it had to create the file.
	 */
	private static boolean playerfile_erstellen() {
		File pfile = new File("plugins/sharemarket/player.txt");
		FileWriter fw = null;
		if (!pfile.exists()) {
			try {
				fw = new FileWriter(pfile.getPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
			PrintWriter pw = new PrintWriter(fw);
			pw.println("name");
			pw.println(0);
			pw.println(0);
			pw.println(0);
			pw.println(0);
			pw.println(0);
			pw.println(0);
			pw.close();
			try {
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;

	}

}
