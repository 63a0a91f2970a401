/*
 * Fells a whole tree when a player breaks the lowest log of a trunk that stands on dirt or grass.
 * It can also replant the base and turn decaying leaves into planted blocks. onBlockBreak passes
 * each event through a chain of config switches, permission checks (only when permissions are
 * enabled) and a held-tool check. A passing break then climbs the trunk one block at a time. At
 * each height it breaks the trunk log and any log up to three steps away in sixteen horizontal
 * directions. Replanting cancels the event and puts a block of type id 6, carrying the broken
 * log's data, where the base stood. onLeavesDecay takes over leaf decay: it removes the leaf
 * itself and, on a percent roll, places a type id 6 block on the nearest dirt or grass below.
 */
package me.ralratec.Listeners;

import me.ralratec.TreeAssist;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.inventory.ItemStack;

public class BlockBreakListener implements Listener {

	public Block[] blockb = new Block[1000];
	public byte[] data = new byte[1000];                //Data array

	public int count1 = 0;
	public int count2 = 0;

	/**
	 * Static, so both handlers read whichever plugin the most recent constructor call stored. It
	 * must be set before any event arrives, because each handler dereferences it first:
	 * onBlockBreak through serverAllowed, and onLeavesDecay through getConfig.
	 */
	public static TreeAssist plugin;

	public BlockBreakListener(TreeAssist instance) {
		plugin = instance;
	}

	/**
	 * At HIGH priority this runs after LOWEST, LOW and NORMAL listeners, so their changes to the
	 * event are already in place. ignoreCancelled keeps its default of false, so the handler still
	 * runs, and can fell, on events that earlier listeners cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGH) // Set the priority to high
	public void onBlockBreak(BlockBreakEvent event) {                    //Register event onBlockBreak
		// When serverAllowed is false the handler does nothing, and the break goes ahead as an
		// ordinary one.
		if (plugin.serverAllowed) {       // Only run if the server is allowed
			Block block = event.getBlock();             // Setup new block var for events block
			Location loc = block.getLocation();      // Setup new location var for events location
			Player player = event.getPlayer();       // Get player event
			// The log's data is read here, before any breakNaturally or type change below replaces
			// the block and its data. The replant steps reuse this value, so the block planted at
			// the base keeps the broken log's data value.
			byte data = block.getData();

			// getBoolean returns a primitive, so this test and the else-if further down send every
			// event into exactly one of the two branches. With permissions on, nothing happens
			// unless the player has treeassist.autoremove.
			if (plugin.getConfig().getBoolean("Permissions.Use Permissions") == true) {            //If permissions are on
				if (plugin.permission.has(player, "treeassist.autoremove")) {                // If player has the permission treeassist.autoremove
					if (plugin.getConfig().getBoolean("Features.Auto Fell") == true) {            //If autofell is on
						// Together with the dirt-or-grass test on the block underneath, only the
						// lowest log of a trunk starts a fell. Breaking a higher log, or a log
						// resting on any other block, is left to the normal break.
						if (block.getType().equals(Material.LOG)) {                        //If broken block is a LOG
							Block down = event.getBlock().getRelative(BlockFace.DOWN, 1);        //Block below the broken log
							if (down.getType().equals(Material.DIRT) || down.getType().equals(Material.GRASS)) {
								// Single-tool mode compares the held item's type id with the
								// configured Tool.ID; otherwise the else-if accepts four fixed
								// ids. If the held item matches neither, no code runs after this,
								// and the event goes on as an ordinary break with no felling.
								if (plugin.getConfig().getBoolean("Tool.Enable Single Tool") == true) {                                // If single tool mode is on
									if (player.getItemInHand().getTypeId() == plugin.getConfig().getInt("Tool.ID")) {    // Check if the player is holding the tool
										// Replanting needs both the Auto Replant switch and
										// treeassist.replant. If either is missing, the event is
										// not cancelled, so the server breaks the base log itself
										// while the loop below still fells the rest of the trunk.
										if (plugin.getConfig().getBoolean("Features.Auto Replant") == true) {                // Check if AutoReplant is turned on in the config
											if (plugin.permission.has(player, "treeassist.replant")) {        // If player has the permission treeassist.replant
												// Cancelling comes first so the server's own break,
												// which follows the event, does not act on this
												// position and remove the block planted two steps
												// later.
												event.setCancelled(true);                                    //Stops the block from breaking
												block.breakNaturally();                                        //Breaks the block
												// Uses the data saved before the break. The final
												// false argument means neighbouring blocks get no
												// physics update for this change.
												block.setTypeIdAndData(6, data, false);                //Plants a sapling with same data(color)
											}
										}
										// This local hides the field of the same name. It is the
										// horizontal distance from the trunk and is reset to 1 for
										// every level.
										int count1 = 1;                                            // Horizontal offset from the current log
										// Climbs while the block directly above the current one is
										// a log. For a base on grass with four logs stacked above
										// it, the loop runs four times and then stops at the first
										// non-log. A gap in the trunk therefore ends the fell even
										// if logs continue higher up.
										while (block.getRelative(BlockFace.UP, 1).getType().equals(Material.LOG)) {    // If current +1 is a LOG then run through this loop
											block = block.getRelative(BlockFace.UP, 1);                                    // Current = + 1 block up
											block.breakNaturally();                                                        // Break current block naturally
											count1 = 1;                                                                // Set count1 back to 1
											// For each level, distances 1, 2 and 3 are scanned in
											// each of the sixteen faces, 48 lookups per level.
											// getRelative scales each face's offset by count1, so
											// the search reaches three steps out along every face
											// direction. Only logs at the current trunk height are
											// broken, never those above or below it.
											do {    //Do this
												if (block.getRelative(BlockFace.EAST, count1).getType().equals(Material.LOG)) {    //If block.getrelative EAST is a LOG(log) then...
													Block blockb = block.getRelative(BlockFace.EAST, count1);                //Block to break in each of the 16 horizontal directions
													blockb.breakNaturally();                                                //Break Block B
												}
												if (block.getRelative(BlockFace.EAST_NORTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.EAST_NORTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.EAST_SOUTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.EAST_SOUTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH_NORTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH_NORTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH_NORTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH_NORTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH_SOUTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH_SOUTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH_SOUTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH_SOUTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.WEST_NORTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.WEST_NORTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.WEST_SOUTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.WEST_SOUTH_WEST, count1);
													blockb.breakNaturally();
												}
												// After the distance-3 pass count1 becomes 4, and
												// the do-while ends, so each level gets exactly
												// three passes.
												count1++;                    //Check one block further away
											} while (count1 < 4);

										}
										// Returning here sits inside the tool check, so a
										// non-matching tool reaches the end of the handler with
										// the event untouched.
										return;
									}
								} else if (plugin.getConfig().getBoolean("Tool.Enable Single Tool") == false) {        //If single tool is not turned on
									// The held item must have one of these four type ids. The list
									// is fixed in the code and is not read from the config, so
									// Tool.ID has no effect in this mode.
									if (player.getItemInHand().getTypeId() == 275 || player.getItemInHand().getTypeId() == 286 || player.getItemInHand().getTypeId() == 279 || player.getItemInHand().getTypeId() == 271) {
										// The base log breaks here whether or not Auto Replant is
										// on. As in the single-tool branch, replanting needs the
										// treeassist.replant permission.
										block.breakNaturally();
										if (plugin.getConfig().getBoolean("Features.Auto Replant") == true && plugin.permission.has(player, "treeassist.replant")) {            //If auto plant is on and the player may replant
											event.setCancelled(true);
											block.breakNaturally();
											block.setTypeIdAndData(6, data, false);
										}
										// Same climb and 48-position scan per level as in the
										// single-tool branch; a change to the search has to be
										// made in all four copies in this handler to keep the
										// modes consistent.
										int count1 = 1;
										while (block.getRelative(BlockFace.UP, 1).getType().equals(Material.LOG)) {
											block = block.getRelative(BlockFace.UP, 1);
											block.breakNaturally();
											count1 = 1;
											do {
												if (block.getRelative(BlockFace.EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.EAST_NORTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.EAST_NORTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.EAST_SOUTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.EAST_SOUTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH_NORTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH_NORTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH_NORTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH_NORTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.NORTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.NORTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH_SOUTH_EAST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH_SOUTH_EAST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH_SOUTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH_SOUTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.SOUTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.SOUTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.WEST_NORTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.WEST_NORTH_WEST, count1);
													blockb.breakNaturally();
												}
												if (block.getRelative(BlockFace.WEST_SOUTH_WEST, count1).getType().equals(Material.LOG)) {
													Block blockb = block.getRelative(BlockFace.WEST_SOUTH_WEST, count1);
													blockb.breakNaturally();
												}
												count1++;
											} while (count1 < 4);

										}
										// Ends the handler once the trunk above the base has been
										// felled.
										return;
									}
								}

							}

						}
					}

				}
			} else if (plugin.getConfig().getBoolean("Permissions.Use Permissions") == false) {                //If use permissions is turned off
				if (plugin.getConfig().getBoolean("Features.Auto Fell") == true) {                        //If autofell  in the config is true
					if (block.getType().equals(Material.LOG)) {
						event.getBlock().getRelative(BlockFace.UP, 1);
						// Same base test as the permission branch: the log must rest directly on
						// dirt or grass.
						Block down = event.getBlock().getRelative(BlockFace.DOWN, 1);
						if (down.getType().equals(Material.DIRT) || down.getType().equals(Material.GRASS)) {
							if (plugin.getConfig().getBoolean("Tool.Enable Single Tool") == true) {
								// The held item's type id must equal Tool.ID; otherwise the break
								// proceeds normally with no felling.
								if (player.getItemInHand().getTypeId() == plugin.getConfig().getInt("Tool.ID")) {
									// Unlike the other replant paths, this one does not call
									// breakNaturally on the base. Once the event is cancelled, the
									// server will not break the block or drop anything, so the log
									// item is dropped by hand instead.
									if (plugin.getConfig().getBoolean("Features.Auto Replant") == true) {
										event.setCancelled(true);
										World world = block.getWorld();
										// The dropped stack is one log with durability 0, carrying
										// the block's current data as its data value, dropped at
										// the base's location.
										world.dropItemNaturally(loc, new ItemStack(Material.LOG, 1, (short) 0, block.getData()));
										// block.getData() is evaluated before the type changes, so
										// it still returns the log's data. It therefore matches
										// the saved data used in the other branches.
										block.setTypeIdAndData(6, block.getData(), false);
									}
									// Same climb and scan as above: break each log above the base,
									// then three distances in sixteen faces at that height.
									int count1 = 1;
									while (block.getRelative(BlockFace.UP, 1).getType().equals(Material.LOG)) {
										block = block.getRelative(BlockFace.UP, 1);
										block.breakNaturally();
										count1 = 1;
										do {
											if (block.getRelative(BlockFace.EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.EAST_NORTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.EAST_NORTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.EAST_SOUTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.EAST_SOUTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH_NORTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH_NORTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH_NORTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH_NORTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH_SOUTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH_SOUTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH_SOUTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH_SOUTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.WEST_NORTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.WEST_NORTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.WEST_SOUTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.WEST_SOUTH_WEST, count1);
												blockb.breakNaturally();
											}
											count1++;
										} while (count1 < 4);

									}

									// Ends the handler after felling; placed inside the tool check
									// like the other returns.
									return;
								}
							} else if (plugin.getConfig().getBoolean("Tool.Enable Single Tool") == false) {
								// Same fixed list of four ids as in the permission branch, again
								// independent of Tool.ID.
								if (player.getItemInHand().getTypeId() == 275 || player.getItemInHand().getTypeId() == 286 || player.getItemInHand().getTypeId() == 279 || player.getItemInHand().getTypeId() == 271) {
									// Here the base log breaks and drops before the replant check,
									// so it is broken whether or not Auto Replant is on.
									block.breakNaturally();
									if (plugin.getConfig().getBoolean("Features.Auto Replant") == true) {
										// breakNaturally has already dropped the log, so the sapling
										// takes the data read before the break.
										event.setCancelled(true);
										block.setTypeIdAndData(6, data, false);
									}
									// The same climb and 48-lookup scan again, starting from the
									// base position whose block has already been broken or
									// replanted.
									int count1 = 1;
									while (block.getRelative(BlockFace.UP, 1).getType().equals(Material.LOG)) {
										block = block.getRelative(BlockFace.UP, 1);
										block.breakNaturally();
										count1 = 1;
										do {
											if (block.getRelative(BlockFace.EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.EAST_NORTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.EAST_NORTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.EAST_SOUTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.EAST_SOUTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH_NORTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH_NORTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH_NORTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH_NORTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.NORTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.NORTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH_SOUTH_EAST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH_SOUTH_EAST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH_SOUTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH_SOUTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.SOUTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.SOUTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.WEST_NORTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.WEST_NORTH_WEST, count1);
												blockb.breakNaturally();
											}
											if (block.getRelative(BlockFace.WEST_SOUTH_WEST, count1).getType().equals(Material.LOG)) {
												Block blockb = block.getRelative(BlockFace.WEST_SOUTH_WEST, count1);
												blockb.breakNaturally();
											}
											count1++;
										} while (count1 < 4);

									}

									// Ends the handler once the trunk above the base is gone.
									return;
								}
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Runs at the default NORMAL priority, so it sees the decay event before any HIGH listener on
	 * it.
	 */
	@EventHandler
	public void onLeavesDecay(LeavesDecayEvent event) {
		// When the feature is off, the event is left alone and the normal decay happens unchanged.
		if (plugin.getConfig().getBoolean("Features.Sapling From Leaf") == false) { return; }// Returns if sapling from leaf is off
		Block decayblock = event.getBlock();
		// data2 is read before the leaf is replaced on the following lines, because afterwards the
		// position's data no longer belongs to the leaf. Any block planted below receives this
		// value.
		byte data2 = decayblock.getData();
		int counter = 2;
		// Cancelling and then setting type id 0 directly removes the leaf on every handled event.
		// It goes through setTypeId, not the normal decay, so the decay's own drops do not happen,
		// whether or not the roll below succeeds.
		event.setCancelled(true);    //Cancel original event
		decayblock.setTypeId(0);

		//Percent chance to plant a sapling
		int randomnumber = (int) (Math.random() * 100);                //(random number between 0 and 1*100)
		// A sapling is planted when the roll is below the percent. With a percent of 10, rolls 0
		// to 9 pass, so 10 of 100. A percent of 0 never passes, and 100 or more always passes.
		if (randomnumber >= plugin.getConfig().getInt("Features.Sapling Percent")) { return; } //Return if random number is not below the percent chance

		// Fast case: the block just below is dirt or grass and the leaf's position now has type id
		// 0, as set above. The new block then goes into the leaf's own position.
		if ((decayblock.getRelative(BlockFace.DOWN, 1).getType() == Material.DIRT || decayblock.getRelative(BlockFace.DOWN, 1).getType() == Material.GRASS) && decayblock.getTypeId() == 0) {
			decayblock.setTypeId(6);
			decayblock.setData(data2);
		} else {
			// Otherwise ground is searched from two blocks down. Example: a leaf six blocks above
			// grass tests distances 2, 3, 4 and 5 without a match and stops when counter is 6.
			while (!(decayblock.getRelative(BlockFace.DOWN, counter).getType() == Material.DIRT || decayblock.getRelative(BlockFace.DOWN, counter).getType() == Material.GRASS)) {        //While down blocks are not dirt or grass

				//Check 20 blocks down
				counter++;                    //Move one block further down
				// After distance 20 is tested, counter becomes 21 and the method returns. Ground
				// 21 or more blocks down is never reached, and nothing is planted.
				if (counter >= 21) {
					return;
				}            //Return if we have checked 20 blocks down
			}

			// This is the block directly on top of the ground that was found; with counter 6, it
			// is the block 5 down, resting on the grass.
			Block setblock = decayblock.getRelative(BlockFace.DOWN, counter - 1);

			// The block is placed only where the type id is 0, so an existing block sitting on the
			// ground is never overwritten. Otherwise the leaf simply vanishes with nothing
			// planted.
			if (setblock.getTypeId() == 0) {
				setblock.setTypeId(6);
				setblock.setData(data2);
			}
		}
	}
}
