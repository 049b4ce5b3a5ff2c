// Stand-in for the Bukkit server API (no registry serves it): a YAML configuration whose dotted
// keys are nested sections. A default answers until a value is set; with copyDefaults(true) the
// defaults are saved beside the values already there.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> werte = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public class Optionen {
		public Optionen copyDefaults(boolean wert) {
			copyDefaults = wert;
			return this;
		}
	}

	public Optionen options() {
		return new Optionen();
	}

	public void addDefault(String pfad, Object wert) {
		defaults.put(pfad, wert);
	}

	public double getDouble(String pfad) {
		return zahl(pfad).doubleValue();
	}

	public int getInt(String pfad) {
		return zahl(pfad).intValue();
	}

	private Number zahl(String pfad) {
		Object wert = werte.containsKey(pfad) ? werte.get(pfad) : defaults.get(pfad);
		// A set value that is not a number gives 0 here even when the default is a number, unlike
		// Bukkit, which falls back to the numeric default.
		return wert instanceof Number ? (Number) wert : 0;
	}

	public void laden(File datei) throws IOException {
		if (!datei.exists()) return;
		try (Reader leser = new InputStreamReader(Files.newInputStream(datei.toPath()), StandardCharsets.UTF_8)) {
			Object baum = new Yaml().load(leser);
			if (baum instanceof Map) flach("", (Map<?, ?>) baum);
		}
	}

	private void flach(String vorne, Map<?, ?> abschnitt) {
		for (Map.Entry<?, ?> e : abschnitt.entrySet()) {
			if (e.getValue() instanceof Map) flach(vorne + e.getKey() + ".", (Map<?, ?>) e.getValue());
			else werte.put(vorne + e.getKey(), e.getValue());
		}
	}

	@SuppressWarnings("unchecked")
	public void speichern(File datei) throws IOException {
		Map<String, Object> alle = new LinkedHashMap<>();
		if (copyDefaults) alle.putAll(defaults);
		alle.putAll(werte);
		Map<String, Object> baum = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : alle.entrySet()) {
			String[] teile = e.getKey().split("\\.");
			Map<String, Object> abschnitt = baum;
			for (int i = 0; i < teile.length - 1; i++) {
				abschnitt = (Map<String, Object>) abschnitt.computeIfAbsent(teile[i], k -> new LinkedHashMap<String, Object>());
			}
			abschnitt.put(teile[teile.length - 1], e.getValue());
		}
		DumperOptions optionen = new DumperOptions();
		optionen.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		datei.getParentFile().mkdirs();
		try (Writer schreiber = new OutputStreamWriter(Files.newOutputStream(datei.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(optionen).dump(baum, schreiber);
		}
	}
}
