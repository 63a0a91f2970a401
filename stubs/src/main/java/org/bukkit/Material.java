// Stand-in for the server API: only what the plug-in calls.
package org.bukkit;

public enum Material {
	/**
	 * Only these seven ids are known here, unlike Bukkit.
	 */
	AIR(0), STONE(1), GRASS(2), DIRT(3), SAPLING(6), LOG(17), LEAVES(18);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) { return material; }
		}
		return null;           //Unknown id
	}
}
