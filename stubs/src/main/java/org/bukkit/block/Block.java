// Stand-in for the server API: one position in a World, with only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getTypeId() {
		return world.getTypeIdAndData(x, y, z)[0];
	}

	public byte getData() {
		return (byte) world.getTypeIdAndData(x, y, z)[1];
	}

	public Material getType() {
		return Material.getMaterial(getTypeId());
	}

	public void setTypeId(int type) {
		world.setTypeIdAndData(x, y, z, type, (byte) 0);
	}

	public void setData(byte data) {
		world.setTypeIdAndData(x, y, z, getTypeId(), data);
	}

	public void setTypeIdAndData(int type, byte data, boolean applyPhysics) {          //There is no physics here
		world.setTypeIdAndData(x, y, z, type, data);
	}

	public Block getRelative(BlockFace face, int distance) {
		return world.getBlockAt(x + face.getModX() * distance, y + face.getModY() * distance, z + face.getModZ() * distance);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public World getWorld() {
		return world;
	}

	public boolean breakNaturally() {
		if (getTypeId() == 0) { return false; }          //Air drops nothing
		// Always drops the block itself with its data, whatever the tool; Bukkit's drops follow
		// the game's rules for that block.
		world.dropItemNaturally(getLocation(), new ItemStack(getType(), 1, (short) 0, getData()));
		setTypeId(0);
		return true;
	}
}
