/*
 * Registers defaults in the plugin's config for a tax per share, a share factor, a dividend factor
 * and a starting share price for each of six material ids. It then turns on copyDefaults and
 * saves, so saveConfig writes any key the file lacks while keeping values already set. The plugin
 * reference is stored in a static field on each call.
 */
package me.alvoRio.sharemarket.SpeichernLaden;

import me.alvoRio.sharemarket.sharemarket;

public class Configu {
	private static sharemarket plugin = null;

	public static void loadConfig(sharemarket eplugin) {
		plugin = eplugin;
		String path1 = "tax_per_share";
		plugin.getConfig().addDefault(path1, 10);

		String path2 = "share_faktor";
		plugin.getConfig().addDefault(path2, 1);
		
		String path9 = "dividend_factor";
		plugin.getConfig().addDefault(path9, 1);

		String path3 = "default_share_price.16";
		plugin.getConfig().addDefault(path3, 5);

		String path4 = "default_share_price.17";
		plugin.getConfig().addDefault(path4, 1);

		String path5 = "default_share_price.56";
		plugin.getConfig().addDefault(path5, 70);

		String path6 = "default_share_price.129";
		plugin.getConfig().addDefault(path6, 90);

		String path7 = "default_share_price.21";
		plugin.getConfig().addDefault(path7, 40);

		String path8 = "default_share_price.296";
		plugin.getConfig().addDefault(path8, 0.5);

		plugin.getConfig().options().copyDefaults(true);
		plugin.saveConfig();
	}
}
