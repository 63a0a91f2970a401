// Stand-in for the server API: only what the plug-in calls.
package org.bukkit.block;

/**
 * Bukkit's BlockFace also has SELF, missing here.
 */
public enum BlockFace {
	UP(0, 1, 0), DOWN(0, -1, 0),
	NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0),
	NORTH_EAST(NORTH, EAST), NORTH_WEST(NORTH, WEST), SOUTH_EAST(SOUTH, EAST), SOUTH_WEST(SOUTH, WEST),
	EAST_NORTH_EAST(EAST, NORTH_EAST), EAST_SOUTH_EAST(EAST, SOUTH_EAST),
	NORTH_NORTH_EAST(NORTH, NORTH_EAST), NORTH_NORTH_WEST(NORTH, NORTH_WEST),
	SOUTH_SOUTH_EAST(SOUTH, SOUTH_EAST), SOUTH_SOUTH_WEST(SOUTH, SOUTH_WEST),
	WEST_NORTH_WEST(WEST, NORTH_WEST), WEST_SOUTH_WEST(WEST, SOUTH_WEST);

	private final int modX;
	private final int modY;
	private final int modZ;

	BlockFace(int modX, int modY, int modZ) {
		this.modX = modX;
		this.modY = modY;
		this.modZ = modZ;
	}

	BlockFace(BlockFace face1, BlockFace face2) {          //A compound face is the sum of its parts
		this(face1.modX + face2.modX, face1.modY + face2.modY, face1.modZ + face2.modZ);
	}

	public int getModX() {
		return modX;
	}

	public int getModY() {
		return modY;
	}

	public int getModZ() {
		return modZ;
	}
}
