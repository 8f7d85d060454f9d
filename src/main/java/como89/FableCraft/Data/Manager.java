/*
 * Static helpers that link chest actions and the good/evil point system to storage and to the
 * in-memory player records. Placing, opening and breaking a chest all go through
 * Files.ManagerFichier with a boolean flag, while claiming and the neighbour checks query MYSQL.
 * Point reads and updates go through the ManagePlayer found by name in Data.getListePlayer(), and
 * savePoints later writes those totals to MYSQL. SQL failures are caught here and logged, and
 * where a Player is at hand they are also reported to that player in red.
 */
package como89.FableCraft.Data;

import java.sql.SQLException;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;

public class Manager {
	
	
	/**
	 * Passes true as the flag, as detruireCoffre does, whereas OuvrirCoffre passes false.
	 */
	public static void PoserCoffre(Location loc, String player, Player players)
	{
		try
		{
			Files.ManagerFichier(player, loc, true, players);
		}
		catch(SQLException e)
		{
			afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!", players);
			e.printStackTrace();
		}
	}
	
	public static void OuvrirCoffre(Location loc, String player, Player players)
	{
         try
         {
         	Files.ManagerFichier(player, loc, false, players);
         }
         catch(SQLException e)
         {
         	afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!", players);
         	e.printStackTrace();
         }
	}

	public static void detruireCoffre(Location loc, Player players, String player)
	{
		try {
			// Unlike PoserCoffre, no Player is handed to ManagerFichier, so players here serves
			// only for the error message.
			Files.ManagerFichier(player, loc, true, null);
		} catch (SQLException e) {
			afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!", players);
			e.printStackTrace();
		}
	}
	
	/*
	 * Gestion de la possession d'un coffre.
	 */
	public static void possessionCoffre(Block block, Player players, String player)
	{
		Chest chest = ((Chest) block.getState());
		try {
			// The double-chest branch needs two things: rechercherPosession must return false for
			// the clicked location, and isDoubleChest must find a neighbouring chest not held by
			// this player. Both halves are then recorded. Otherwise only the clicked block is
			// checked and recorded.
			if(!MYSQL.rechercherPosession(block.getLocation(), player) && isDoubleChest(chest, block, player))
			{
				// This scans the four neighbours again in the same order, so it yields the same
				// chest that isDoubleChest already examined.
				Block blockChest = obtenirCoffre(block);
				if(blockChest != null)
				{
					MYSQL.writeDataChest(player, block.getLocation());
					MYSQL.writeDataChest(player, blockChest.getLocation());
					afficherMessageBontee("This Doublechest belongs to you now!", players);
				}
			}
			else
			{
				if(!MYSQL.rechercherPosession(block.getLocation(), player))
				{
					MYSQL.writeDataChest(player, block.getLocation());
					afficherMessageBontee("This chest belongs to you now!", players);
				}
				else
					afficherMessage("This chest already has an owner.", players);
			}
		} catch (SQLException e) {
			afficherMessage("An error has occurred on the plugin, please look at your logs, thank you!", players);
			e.printStackTrace();
		}
	}
	
	/*
	 * Ajout de points à la bontée.
	 */
	public static void ajouterPointsBontee(String player, int point) throws SQLException
	{
		int pointTotal = 0;
		// A total of -1 from the player's record means nothing is added. Otherwise, for example, a
		// total of 3 plus point 1 stores 4 through setPointBien.
		if((pointTotal = getPointBien(player)) != -1)
		{
			pointTotal += point;
			ManagePlayer manPlayer = getManagePlayer(player);
			manPlayer.setPointBien(pointTotal);
		}
	}
	
	/*
	 * Ajout de points à la méchanceté.
	 */
	public static void ajouterPointsMechancete(String player, int point) throws SQLException
	{
		int pointTotal = 0;
		// Same -1 rule as ajouterPointsBontee, applied to the evil total.
		if((pointTotal = getPointMal(player)) != -1)
		{
			pointTotal += point;
			ManagePlayer manPlayer = getManagePlayer(player);
			manPlayer.setPointMal(pointTotal);
		}
	}
	
	/*
	 * Sauvegarde des points du joueur.
	 */
	public static void savePoints(String player)
	{
		int pointBien = getPointBien(player);
		int pointMal = getPointMal(player);
		
		try {
			// Each total is written in its own call, with -1 in the other point argument. If the
			// first call throws, the second is skipped.
			MYSQL.savePoints(player, -1, pointMal);
			MYSQL.savePoints(player, pointBien, -1);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Gestion du coffre. (DoubleCoffre ou Coffre)
	 */
	public static boolean verificationDoubleChest(String player, Chest chest, Block block)
	{
		// Returns true for a single chest. It also returns true for a double chest when
		// checkPosition finds a neighbouring chest recorded for player. A double chest with no
		// such neighbour, or whose check throws, gives false.
		InventoryHolder ih = chest.getInventory().getHolder();
		try {
			if(checkPosition(block, player))
			{
				if(ih instanceof DoubleChest)
				{
					return true;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(!(ih instanceof DoubleChest))
		{
			return true;
		}
		return false;
	}
	
	private static boolean isDoubleChest(Chest chest, Block block, String player)
	{
		// True only when three things hold: a neighbouring chest exists, the clicked chest's
		// holder is a DoubleChest, and rechercherPosession returns false for that neighbour and
		// player. SQL errors are logged and give false.
		InventoryHolder ih = chest.getInventory().getHolder();
		try {
			Block blocks = null;
			if((blocks = obtenirCoffre(block)) == null)
				return false;
			if(ih instanceof DoubleChest && !MYSQL.rechercherPosession(blocks.getLocation(), player))
			{
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * Fonction pour poser un coffre.
	 */	
	public static void poserCoffre(Block block, Player players) 
	{	
		// Scans every known offline player and uses the first whose name has a recorded chest next
		// to block. An SQL error for one player is logged and the scan moves on to the next.
		for(OfflinePlayer player : Bukkit.getOfflinePlayers())
		{
			try {
				if(checkPosition(block, player.getName()))
				{
					PoserCoffre(block.getLocation(), player.getName(), players);
					break;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Tests only the four horizontal neighbours (east, north, south, west), never above or below.
	 * Returns true as soon as one of them is a chest that readDataChest accepts for player.
	 */
	private static boolean checkPosition(Block block, String player) throws SQLException
	{
		Block block1 = block.getRelative(BlockFace.EAST, 1);
		Block block2 = block.getRelative(BlockFace.NORTH, 1);
		Block block3 = block.getRelative(BlockFace.SOUTH, 1);
		Block block4 = block.getRelative(BlockFace.WEST, 1);
		if(block1.getType() == Material.CHEST)
		{
			if(MYSQL.readDataChest(player, block1.getLocation()))
			{
				return true;
			}
		}
		if(block2.getType() == Material.CHEST)
		{
			if(MYSQL.readDataChest(player, block2.getLocation()))
			{
				return true;
			}
		}
		if(block3.getType() == Material.CHEST)
		{
			if(MYSQL.readDataChest(player, block3.getLocation()))
			{
				return true;
			}
		}
		if(block4.getType() == Material.CHEST)
		{
			if(MYSQL.readDataChest(player, block4.getLocation()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first neighbour that is a chest, in the order east, north, south, west, or null
	 * if there is none. Storage is not consulted.
	 */
	private static Block obtenirCoffre(Block block) throws SQLException 
	{
		Block block1 = block.getRelative(BlockFace.EAST, 1);
		Block block2 = block.getRelative(BlockFace.NORTH, 1);
		Block block3 = block.getRelative(BlockFace.SOUTH, 1);
		Block block4 = block.getRelative(BlockFace.WEST, 1);
		if(block1.getType() == Material.CHEST)
		{
			return block1;
		}
		else if(block2.getType() == Material.CHEST)
		{
			return block2;
		}
		else if(block3.getType() == Material.CHEST)
		{
			return block3;
		}
		else if(block4.getType() == Material.CHEST)
		{
			return block4;
		}
		return null;
	}
	
	public static void afficherMessage(String message, Player player)
	{
		player.sendMessage(ChatColor.RED + message);
	}
	
	public static void changeAdCommand(String playerName, boolean adChest)
	{
		// Only the first record with a matching name is changed, and an unknown name changes
		// nothing.
		for(ManagePlayer manPlayer : Data.getListePlayer())
		{
			if(manPlayer.getPlayerName().equals(playerName))
			{
				manPlayer.setCommandAdChest(adChest);
				break;
			}
		}
	}

	public static boolean isPlayerExist(String playerName) 
	{
		for(ManagePlayer manPlayer : Data.getListePlayer())
		{
			if(manPlayer.getPlayerName().equals(playerName))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when no record has that name, so getPointBien and getPointMal expect a listed
	 * player.
	 */
	public static ManagePlayer getManagePlayer(String playerName) 
	{
		for(ManagePlayer manPlayer : Data.getListePlayer())
		{
			if(manPlayer.getPlayerName().equals(playerName))
			{
				return manPlayer;
			}
		}
		return null;
	}

	private static int getPointBien(String playerName)
	{
		ManagePlayer manPlayer = getManagePlayer(playerName);
		return manPlayer.getPointBien();
	}

	private static int getPointMal(String playerName) 
	{
		ManagePlayer manPlayer = getManagePlayer(playerName);
		return manPlayer.getPointMal();
	}

	public static boolean isMechant(String playerName) 
	{
		// The comparison is strict. With equal totals, for example 2 and 2, both isMechant and
		// isBien are false and the chat tag shows Neutral.
		if(getPointMal(playerName) > getPointBien(playerName))
			return true;
		return false;
	}
	
	public static boolean isBien(String player)
	{
		if(getPointBien(player) > getPointMal(player))
			return true;
		return false;
	}

	public static void afficherMessageBontee(String message, Player player) 
	{
		player.sendMessage(ChatColor.GREEN + message);
	}
}
