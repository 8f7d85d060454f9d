// Stand-in for Bukkit's API, which no registry serves here: only the members that FableCraft and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** A chest with a chest beside it (east, north, south or west) makes a double chest. */
public class Chest extends BlockState implements InventoryHolder {
	public Chest(Block block) {
		super(block);
	}

	@Override
	public Inventory getInventory() {
		for (BlockFace face : BlockFace.values())
			if (getBlock().getRelative(face, 1).getType() == Material.CHEST)
				return new DoubleChest().getInventory();
		return new Inventory(this);
	}
}
