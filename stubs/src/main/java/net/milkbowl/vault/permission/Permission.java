// Stand-in for the permissions plug-in and its API: a player has a node when it was given to it.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

/**
 * Concrete here; Vault's is abstract.
 */
public class Permission {
	public boolean has(Player player, String permission) {
		return player.hasPermission(permission);
	}
}
