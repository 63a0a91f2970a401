// Stand-in for the server API: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int typeId;
	private final byte data;

	public ItemStack(int typeId) {
		this.typeId = typeId;
		this.data = 0;
	}

	/**
	 * Amount and damage are ignored here; Bukkit keeps both.
	 */
	public ItemStack(Material type, int amount, short damage, Byte data) {          //One item is all the plug-in drops
		this.typeId = type.getId();
		this.data = data;
	}

	public int getTypeId() {
		return typeId;
	}

	public byte getData() {
		return data;
	}
}
