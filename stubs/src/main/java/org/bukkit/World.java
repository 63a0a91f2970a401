// Stand-in for the server API: a world of block ids and data bytes, air wherever nothing was set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, int[]> blocks = new HashMap<String, int[]>();          //"x y z" -> {id, data}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/**
	 * Added here, with no Bukkit counterpart.
	 */
	public int[] getTypeIdAndData(int x, int y, int z) {
		int[] block = blocks.get(x + " " + y + " " + z);
		return block == null ? new int[] {0, 0} : block;
	}

	public void setTypeIdAndData(int x, int y, int z, int id, byte data) {
		if (id == 0) {
			blocks.remove(x + " " + y + " " + z);
		} else {
			blocks.put(x + " " + y + " " + z, new int[] {id, data});
		}
	}

	// The server's item entity is not rebuilt: the drop is printed.
	public void dropItemNaturally(Location location, ItemStack item) {
		System.out.println("drop " + item.getTypeId() + ":" + item.getData() + " at " + location);
	}
}
