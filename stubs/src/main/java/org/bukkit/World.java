// Stand-in for Bukkit's API, which no registry serves here: only the members that FableCraft and the stand-in server call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/** The world is a set of blocks by position; every other block is air. Effects print to the console. */
public class World {
	private final Map<String, Material> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("Effect " + effect + " at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
	}

	/** Stand-in only: what Block.getType and setType read and write. */
	public Map<String, Material> getBlocks() {
		return blocks;
	}
}
