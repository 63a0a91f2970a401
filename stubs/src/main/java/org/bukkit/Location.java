// Stand-in for the server API: only what the plug-in and the stand-in server call.
package org.bukkit;

public class Location {
	private final int x;
	private final int y;
	private final int z;

	/**
	 * Keeps no world, unlike Bukkit's Location.
	 */
	public Location(World world, int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
