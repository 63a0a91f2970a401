/*
 * Drives log breaking end to end. start writes an optional changed config and loads the built
 * plug-in; tree builds a three-log trunk on a chosen ground block; breakBase breaks 0 1 0 as a
 * player holding a chosen item and returns the printed drops; block reads a position back as
 * id:data. The cases cover felling with side logs, the conditions that leave a plain break,
 * replanting with the log's data, the single tool and the permission nodes. A Server keeps its
 * world, so helpers that reuse one rebuild the trunk first.
 */
package me.ralratec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Breaking logs through the stand-in server, with the plug-in loaded as the server loads it.
 */
class TreeAssistTest {

	/**
	 * Read relative to the working directory, so the tests must run from the project root; the
	 * first test checks that the plug-in writes out this same text.
	 */
	static final Path DEFAULTS = Paths.get("src/main/resources/config.yml");

	// Starts a server on dir; with swaps (text, replacement, ...) it first writes the default config changed by them.
	static Server start(Path dir, String... swaps) throws Exception {
		// With no swaps nothing is written, so the plug-in's own saveDefaultConfig creates the
		// file on enable.
		if (swaps.length > 0) {
			String config = new String(Files.readAllBytes(DEFAULTS), "UTF-8");
			// Swaps come in pairs; an odd count fails on swaps[i + 1].
			for (int i = 0; i < swaps.length; i += 2) {
				// Fails the test when the default config no longer holds the text, so a case can't
				// silently run on unchanged defaults.
				assertTrue(config.contains(swaps[i]), swaps[i]);
				// replace changes every occurrence of the text, not just the first.
				config = config.replace(swaps[i], swaps[i + 1]);
			}
			// The folder has to match the name in plugin.yml, since loadPlugin puts the data
			// folder at plugins/ plus that name; because the file exists before enable,
			// saveDefaultConfig leaves it alone.
			Files.createDirectories(dir.resolve("plugins/TreeAssist"));
			Files.write(dir.resolve("plugins/TreeAssist/config.yml"), config.getBytes("UTF-8"));
		}
		Server server = new Server(dir.toFile());
		// Loads the compiled classes and plugin.yml from the build folder, so the main sources
		// must be built before the tests run.
		server.loadPlugin(new File("target/classes"));
		return server;
	}

	// What the action printed, such as the server's drops.
	static String output(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			// Restored in finally, so a failing action doesn't leave later output captured.
			System.setOut(out);
		}
		// Each drop prints one line, so callers split this on line breaks.
		return bytes.toString();
	}

	/**
	 * Air reads as 0:0 and a sapling with data 2 as 6:2.
	 */
	static String block(World world, int x, int y, int z) {
		return world.getBlockAt(x, y, z).getTypeId() + ":" + world.getBlockAt(x, y, z).getData();
	}

	// A trunk of three logs with the given data on a ground block; the base is at 0 1 0.
	static void tree(World world, int ground, int data) {
		// Ground 3 lets a break fell under the defaults, while 1 gives a plain break.
		world.getBlockAt(0, 0, 0).setTypeId(ground);
		for (int y = 1; y <= 3; y++) {
			world.getBlockAt(0, y, 0).setTypeIdAndData(17, (byte) data, false);
		}
	}

	static Player player(int item) {
		Player player = new Player();
		// The item decides the case: 275 and 279 fell under the defaults, 1 does not.
		player.setItemInHand(new ItemStack(item));
		return player;
	}

	static String breakBase(Server server, Player player) {
		return output(() -> server.breakBlock(player, server.getWorld().getBlockAt(0, 1, 0)));
	}

	@Test
	void startWritesTheDefaultsAndAStoneAxeFellsTheTrunkWithItsSideLogs(@TempDir Path dir) throws Exception {
		Server server = start(dir);
		// With no swaps the saved config must equal the defaults exactly.
		assertEquals(new String(Files.readAllBytes(DEFAULTS), "UTF-8"), new String(Files.readAllBytes(dir.resolve("plugins/TreeAssist/config.yml")), "UTF-8"));
		World world = server.getWorld();
		world.getBlockAt(0, 0, 0).setTypeId(3);
		for (int y = 1; y <= 5; y++) {
			world.getBlockAt(0, y, 0).setTypeId(17);
		}
		world.getBlockAt(0, 7, 0).setTypeId(17);          //Above a gap in the trunk
		world.getBlockAt(1, 3, 0).setTypeId(17);          //EAST, 1 out
		world.getBlockAt(2, 3, -4).setTypeId(17);         //NORTH_NORTH_EAST, 2 out
		world.getBlockAt(-3, 3, 3).setTypeId(17);         //SOUTH_WEST, 3 out
		world.getBlockAt(3, 3, -1).setTypeId(17);         //Between the EAST and EAST_NORTH_EAST rays
		breakBase(server, player(275));
		// The broken base becomes a sapling with data 0, the data of these logs.
		assertEquals("6:0", block(world, 0, 1, 0));
		for (int y = 2; y <= 5; y++) {
			assertEquals("0:0", block(world, 0, y, 0));
		}
		assertEquals("0:0", block(world, 1, 3, 0));
		// NORTH_NORTH_EAST is NORTH plus NORTH_EAST, 1 0 -2, so 2 out from 0 3 0 is 2 3 -4.
		assertEquals("0:0", block(world, 2, 3, -4));
		assertEquals("0:0", block(world, -3, 3, 3));
		// This log stays: EAST at 3 out is 3 3 0, and EAST_NORTH_EAST (2 0 -1) gives 2 3 -1 at 1
		// out and 4 3 -2 at 2 out, so no ray meets 3 3 -1.
		assertEquals("17:0", block(world, 3, 3, -1));
		// The log above the empty y 6 stays, so felling stops where the trunk breaks off.
		assertEquals("17:0", block(world, 0, 7, 0));
	}

	@Test
	void anotherItemAnotherGroundOrAutoFellOffBreaksOnlyTheLog(@TempDir Path dir) throws Exception {
		// Each server gets its own folder, so the defaults run and the Auto Fell change don't
		// share a config file.
		Server server = start(dir.resolve("defaults"));
		assertNormalBreak(server, 1, 3);          //Holding stone
		assertNormalBreak(server, 275, 1);        //Standing on stone
		assertNormalBreak(start(dir.resolve("off"), "Auto Fell: true", "Auto Fell: false"), 275, 3);
	}

	/**
	 * Only the base log goes and the log above stays 17:0; the trunk is rebuilt first, so one
	 * server can take several calls.
	 */
	static void assertNormalBreak(Server server, int item, int ground) {
		tree(server.getWorld(), ground, 0);
		breakBase(server, player(item));
		assertEquals("0:0", block(server.getWorld(), 0, 1, 0));
		assertEquals("17:0", block(server.getWorld(), 0, 2, 0));
	}

	@Test
	void anAxeReplantsWithTheLogDataAndDropsTheBaseOnce(@TempDir Path dir) throws Exception {
		assertReplantedOnce(start(dir), 279);
	}

	// A birch trunk felled with item: the base becomes a sapling with the log's data, and each log drops once.
	static void assertReplantedOnce(Server server, int item) {
		World world = server.getWorld();
		tree(world, 3, 2);
		String drops = breakBase(server, player(item));
		assertEquals("6:2", block(world, 0, 1, 0));
		assertEquals("0:0", block(world, 0, 2, 0));
		assertEquals("0:0", block(world, 0, 3, 0));
		// The base drop comes first, with the log's data 2, before the two logs above.
		assertEquals("drop 17:2 at 0 1 0", drops.split("\\R")[0]);
		assertEquals(3, drops.split("\\R").length);          //The base and the two logs above, once each
	}

	@Test
	void singleToolFellsOnlyWithItsItemAndReplantsWithTheLogData(@TempDir Path dir) throws Exception {
		// With Single Tool on and its ID changed to 258, holding 275 only breaks the base, while
		// 258 fells and replants.
		Server server = start(dir, "Enable Single Tool: false", "Enable Single Tool: true", "ID: 275", "ID: 258");
		assertNormalBreak(server, 275, 3);
		assertReplantedOnce(server, 258);
	}

	@Test
	void permissionsGateFellingAndReplanting(@TempDir Path dir) throws Exception {
		Server server = start(dir.resolve("axes"), "Use Permissions: false", "Use Permissions: true");
		// This one player is used on both servers, so nodes given here carry into the single tool
		// case below.
		Player player = player(275);
		assertNormalBreak(server, 275, 3);          //Without treeassist.autoremove
		player.givePermission("treeassist.autoremove");
		// The trunk is rebuilt, since the plain break above left the log at 0 2 0 in place.
		tree(server.getWorld(), 3, 0);
		breakBase(server, player);
		assertEquals("0:0", block(server.getWorld(), 0, 2, 0));

		// Single Tool keeps its default ID, which the held 275 matches; at this point the player
		// has only treeassist.autoremove.
		Server single = start(dir.resolve("single"), "Use Permissions: false", "Use Permissions: true", "Enable Single Tool: false", "Enable Single Tool: true");
		tree(single.getWorld(), 3, 2);
		breakBase(single, player);
		assertEquals("0:0", block(single.getWorld(), 0, 1, 0));          //Felled, but no sapling without treeassist.replant
		assertEquals("0:0", block(single.getWorld(), 0, 2, 0));
		player.givePermission("treeassist.replant");
		tree(single.getWorld(), 3, 2);
		breakBase(single, player);
		// With treeassist.replant added, the base becomes a sapling with the log data 2.
		assertEquals("6:2", block(single.getWorld(), 0, 1, 0));
	}
}
