/*
 * Checks when a leaf decay plants a sapling. Each case writes a changed config, places dirt or
 * grass, decays leaves with data 2 and reads the column back as id:data strings. The three cases
 * cover a sure chance at several heights, a zero chance over many tries, and Sapling From Leaf
 * turned off.
 */
package me.ralratec;

import static me.ralratec.TreeAssistTest.block;
import static me.ralratec.TreeAssistTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Leaf decay through the stand-in server, with the plug-in loaded as the server loads it.
 */
class LeafDecayTest {

	// Leaves with data 2 at x y z decay.
	static void decay(Server server, int x, int y, int z) {
		// The data 2 set here is what the planted sapling is expected to carry, as 6:2 in the
		// asserts.
		server.getWorld().getBlockAt(x, y, z).setTypeIdAndData(18, (byte) 2, false);
		// decay passes the event to the listener and then clears the block to air unless a handler
		// cancelled it.
		server.decay(server.getWorld().getBlockAt(x, y, z));
	}

	@Test
	void aSureChancePlantsOnTheGroundBelowTheLeaves(@TempDir Path dir) throws Exception {
		Server server = start(dir, "Sapling Percent: 10", "Sapling Percent: 100");
		World world = server.getWorld();
		world.getBlockAt(0, 0, 0).setTypeId(3);
		decay(server, 0, 1, 0);
		assertEquals("6:2", block(world, 0, 1, 0));          //Directly on dirt
		world.getBlockAt(5, 0, 5).setTypeId(2);
		decay(server, 5, 5, 5);
		// The leaf spot itself ends as air, so the sapling is looked for lower down, just above
		// the ground at y 1.
		assertEquals("0:0", block(world, 5, 5, 5));
		assertEquals("6:2", block(world, 5, 1, 5));          //On the block resting on the grass
		world.getBlockAt(9, 0, 9).setTypeId(3);
		decay(server, 9, 21, 9);                             //Dirt 21 blocks below is too far
		// The loop reaches y 21, the leaf block itself, so neither a sapling in place nor one
		// further down passes.
		for (int y = 1; y <= 21; y++) {
			assertEquals("0:0", block(world, 9, y, 9));
		}
	}

	@Test
	void aZeroChanceNeverPlants(@TempDir Path dir) throws Exception {
		Server server = start(dir, "Sapling Percent: 10", "Sapling Percent: 0");
		server.getWorld().getBlockAt(0, 0, 0).setTypeId(3);
		for (int i = 0; i < 1000; i++) {          //The old off-by-one planted one time in 100
			decay(server, 0, 1, 0);
			assertEquals("0:0", block(server.getWorld(), 0, 1, 0));
		}
	}

	@Test
	void saplingFromLeafOffLeavesTheDecayToTheServer(@TempDir Path dir) throws Exception {
		Server server = start(dir, "Sapling From Leaf: true", "Sapling From Leaf: false", "Sapling Percent: 10", "Sapling Percent: 100");
		server.getWorld().getBlockAt(0, 0, 0).setTypeId(3);
		decay(server, 0, 1, 0);
		assertEquals("0:0", block(server.getWorld(), 0, 1, 0));
	}
}
