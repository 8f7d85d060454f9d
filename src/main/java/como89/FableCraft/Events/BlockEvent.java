package como89.FableCraft.Events;

import como89.FableCraft.Data.Manager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockEvent implements Listener
{
	/*
	 * Pose d'un coffre
	 */
	@EventHandler
	public void onPlaceChest(BlockPlaceEvent event)
	{
		Block block = event.getBlock();
		Player player = event.getPlayer();
		
		if(block.getType().equals(Material.CHEST))
		{
			// A chest that would join one not recorded for this player is refused; otherwise the
			// owner of the chest beside it, if any, gets the new half.
			if(!Manager.verificationDoubleChest(player.getName(), (Chest) block.getState(), block))
			{
				event.setCancelled(true);
				Manager.afficherMessage("You cannot place a chest beside a chest that is not yours.", player);
			}
			else
				Manager.poserCoffre(block, player);
		}
	}
	
	/*
	 * Destruction d'un coffre
	 */
	@EventHandler
	public void onBreakChest(BlockBreakEvent event)
	{
		Block block = event.getBlock();
		Player player = event.getPlayer();
		
		if(block.getType().equals(Material.CHEST))
			Manager.detruireCoffre(block.getLocation(), player, player.getName());
	}
}
