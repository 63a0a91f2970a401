/*
 * Enables the plug-in in a fixed order: the config file is written first, then the permission
 * provider is looked up and the listener registered, and serverAllowed turns true only after all
 * of these.
 */
package me.ralratec;

import me.ralratec.Listeners.BlockBreakListener;

import net.milkbowl.vault.permission.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main class. On enable it saves the default config, takes the permission provider and
 * registers the listener that fells trees and plants saplings.
 */
public class TreeAssist extends JavaPlugin {

	public boolean serverAllowed = false;        //Read by the listener before it does anything
	public Permission permission;                //Permission provider, used when Use Permissions is on

	@Override
	public void onEnable() {
		saveDefaultConfig();                                                                //Write config.yml if there is none
		// load gives null when no provider is registered, so permission can be null.
		permission = getServer().getServicesManager().load(Permission.class);              //Get the permission provider
		getServer().getPluginManager().registerEvents(new BlockBreakListener(this), this);  //Register the listener
		serverAllowed = true;                                                               //Let the listener run
	}
}
