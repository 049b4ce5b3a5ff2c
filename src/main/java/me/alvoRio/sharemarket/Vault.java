package me.alvoRio.sharemarket;

public class Vault {
	//Vault ist installiert, es wird nichts davon gelesen
	public static void vaultBridge(sharemarket plugin) {
		plugin.getLogger().info("Vault found");
	}
}
