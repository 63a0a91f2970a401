// Stand-in for the server API: only what the plug-in and the stand-in server call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class LeavesDecayEvent extends Event {
	private final Block block;
	private boolean cancelled = false;

	public LeavesDecayEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
