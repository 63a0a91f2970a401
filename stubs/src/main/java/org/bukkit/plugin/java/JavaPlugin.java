// Stand-in for the server API: the base of a plug-in's main class, with only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private URLClassLoader resources;          //The plug-in's own jar or classes folder
	private FileConfiguration config;

	public void init(Server server, File dataFolder, URLClassLoader resources) {          //Called by the server when it loads the plug-in
		this.server = server;
		this.dataFolder = dataFolder;
		this.resources = resources;
	}

	public Server getServer() {
		return server;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) { return; }
		try (InputStream in = resources.findResource("config.yml").openStream()) {
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config != null) { return config; }          //Read once and kept
		File file = new File(dataFolder, "config.yml");
		// Keys missing from the saved file are not filled in from the packaged config.yml here,
		// unlike Bukkit, which uses it as defaults.
		try (InputStream in = file.exists() ? new FileInputStream(file) : resources.findResource("config.yml").openStream()) {
			config = new FileConfiguration(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public void onEnable() {
	}
}
