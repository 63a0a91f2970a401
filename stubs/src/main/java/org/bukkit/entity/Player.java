// Stand-in for the server API: the one player, with only what the plug-in and the console call.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class Player {
	private final Set<String> permissions = new HashSet<String>();
	private ItemStack itemInHand = new ItemStack(0);          //Empty hand

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	/**
	 * Bukkit's Player has no givePermission; here nodes come only from this set.
	 */
	public void givePermission(String node) {
		permissions.add(node);
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}
}
