// Stand-in for the game server: one world, one player, plug-in loading and a console.
// It holds only what the plug-in calls and what the console needs; the game itself is not rebuilt.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; here it is a class built on a folder, with one world and with
 * breakBlock, decay and a console that Bukkit's lacks.
 */
public class Server {
	private final File folder;
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();

	public Server(File folder) {
		this.folder = folder;
		// A Vault provider is always registered here; on a real server there is one only if a
		// permissions plug-in registers it.
		servicesManager.register(Permission.class, new Permission());
	}

	public World getWorld() {
		return world;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	// Loads a plug-in jar or classes folder by its plugin.yml and enables it.
	public void loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
		Map<?, ?> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + name), loader);
		System.out.println("Enabling " + name);
		plugin.onEnable();
	}

	public void breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		pluginManager.callEvent(event);
		if (event.isCancelled() == false) { block.breakNaturally(); }
	}

	public void decay(Block block) {
		LeavesDecayEvent event = new LeavesDecayEvent(block);
		pluginManager.callEvent(event);
		if (event.isCancelled() == false) { block.setTypeId(0); }
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Player player = new Player();
		for (String arg : args) {
			server.loadPlugin(new File(arg));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			String[] word = line.trim().split("\\s+");
			if (word[0].equals("hold")) {
				player.setItemInHand(new ItemStack(Integer.parseInt(word[1])));
			} else if (word[0].equals("perm")) {
				player.givePermission(word[1]);
			} else if (word[0].matches("set|break|decay|get") && word.length >= 4) {
				Block block = server.world.getBlockAt(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Integer.parseInt(word[3]));
				if (word[0].equals("break")) {
					server.breakBlock(player, block);
				} else if (word[0].equals("decay")) {
					server.decay(block);
				} else if (word[0].equals("get")) {
					System.out.println(block.getTypeId() + ":" + block.getData());
				} else if (word.length > 4 && Material.getMaterial(Integer.parseInt(word[4])) != null) {
					block.setTypeIdAndData(Integer.parseInt(word[4]), word.length > 5 ? Byte.parseByte(word[5]) : 0, false);
				} else {
					System.out.println("unknown block id: " + line);
				}
			} else if (word[0].isEmpty() == false) {
				System.out.println("unknown command: " + line);
			}
		}
	}
}
