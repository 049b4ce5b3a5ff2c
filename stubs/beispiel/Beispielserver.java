// Example host: does the server's part for the plug-in, and no more. It reads plugin.yml from the
// built plug-in, enables its main class with a world named "world" and the other plug-ins named
// after it (such as Vault) present, then takes lines from standard input until it ends:
//   join NAME [PERMISSION...]      a player joins holding those permissions
//   break NAME BLOCKID             that player breaks a block of that type id
//   NAME /COMMAND [ARGS...]        a player (or "console") types a command
// Every message a player receives is printed with the player's name.
package beispiel;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Beispielserver {
	private final Server server = new Server(new World("world"));
	private final Map<String, Player> spieler = new HashMap<>();
	// Every name and alias of plugin.yml, each with its command and usage line.
	private final Map<String, Command> befehle = new HashMap<>();
	private final Map<String, String> verwendung = new HashMap<>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java -jar sharemarket-1.0-beispielserver.jar PLUGIN.jar [OTHER-PLUGIN-NAME...]");
			System.exit(2);
		}
		Beispielserver beispielserver = new Beispielserver();
		beispielserver.starten(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }), Arrays.copyOfRange(args, 1, args.length));
		BufferedReader eingabe = new BufferedReader(new InputStreamReader(System.in));
		for (String zeile; (zeile = eingabe.readLine()) != null;) beispielserver.eingabe(zeile);
		beispielserver.plugin.onDisable();
		System.exit(0);
	}

	// andere: the names of the other plug-ins the server has; they are only known by their name.
	@SuppressWarnings("unchecked")
	public void starten(ClassLoader lader, String... andere) throws Exception {
		Map<String, Object> beschreibung;
		try (InputStream datei = lader.getResourceAsStream("plugin.yml")) {
			beschreibung = new Yaml().load(datei);
		}
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) beschreibung.get("commands");
		for (Map.Entry<String, Map<String, Object>> e : commands.entrySet()) {
			Command befehl = new Command(e.getKey());
			befehle.put(e.getKey(), befehl);
			verwendung.put(e.getKey(), (String) e.getValue().get("usage"));
			for (String alias : (List<String>) e.getValue().getOrDefault("aliases", Arrays.asList())) befehle.put(alias, befehl);
		}
		for (String name : andere) server.getPluginManager().hinzufuegen(() -> name);
		plugin = (JavaPlugin) lader.loadClass((String) beschreibung.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, (String) beschreibung.get("name"));
		server.getPluginManager().hinzufuegen(plugin);
		Set<Thread> vorher = Thread.getAllStackTraces().keySet();
		plugin.onEnable();
		abwarten(vorher);
	}

	public void eingabe(String zeile) throws InterruptedException {
		String[] teile = zeile.trim().split("\\s+");
		Set<Thread> vorher = Thread.getAllStackTraces().keySet();
		if (teile[0].equals("join") && teile.length >= 2) {
			Player p = new Spieler(teile[1], new HashSet<>(Arrays.asList(teile).subList(2, teile.length)));
			spieler.put(teile[1], p);
			server.getPluginManager().callEvent(new PlayerJoinEvent(p));
		} else if (teile[0].equals("break") && teile.length == 3) {
			Player p = spieler.get(teile[1]);
			if (p == null) System.out.println(teile[1] + " is not online");
			else server.getPluginManager().callEvent(new BlockBreakEvent(new Block(Integer.parseInt(teile[2])), p));
		} else if (teile.length >= 2 && teile[1].startsWith("/")) {
			CommandSender sender = teile[0].equals("console") ? nachricht -> System.out.println("console: " + nachricht) : spieler.get(teile[0]);
			if (sender == null) System.out.println(teile[0] + " is not online");
			else befehl(sender, teile[1].substring(1).toLowerCase(), Arrays.copyOfRange(teile, 2, teile.length));
		} else if (!teile[0].isEmpty()) {
			System.out.println("Unknown input: " + zeile);
		}
		abwarten(vorher);
	}

	private void befehl(CommandSender sender, String label, String[] args) {
		Command befehl = befehle.get(label);
		if (befehl == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		if (!server.getPluginManager().isPluginEnabled(plugin)) {
			sender.sendMessage(plugin.getName() + " is disabled");
			return;
		}
		try {
			if (!plugin.onCommand(sender, befehl, label, args)) sender.sendMessage(verwendung.get(befehl.getName()).replace("<command>", label));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while performing this command");
		}
	}

	// Like a server between two inputs, waits until the threads the plug-in started are asleep or done.
	private static void abwarten(Set<Thread> vorher) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			while (!vorher.contains(t) && !t.isDaemon() && t.getState() == Thread.State.RUNNABLE) Thread.sleep(10);
		}
	}

	private static class Spieler implements Player {
		private final String name;
		private final Set<String> permissions;

		Spieler(String name, Set<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public void sendMessage(String nachricht) {
			System.out.println(name + ": " + nachricht.replaceAll("\u00A7.", ""));
		}
	}
}
