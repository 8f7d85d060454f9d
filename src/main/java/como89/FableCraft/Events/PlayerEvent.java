/*
 * Bukkit listener that turns player actions into calls on Manager and MYSQL. Right-clicking a
 * chest claims it when the player's one-shot ad-chest flag is set, and opens it otherwise. Kills
 * adjust the killer's points, joining sets up storage and an in-memory record for new names, and
 * quitting saves the points. Chat lines get a Good, Evil or Neutral tag from the point totals, and
 * movement can trigger particle effects.
 */
package como89.FableCraft.Events;

import como89.FableCraft.Data.Data;
import como89.FableCraft.Data.MYSQL;
import como89.FableCraft.Data.ManagePlayer;
import como89.FableCraft.Data.Manager;
import como89.FableCraft.Data.objet.Particles;
import como89.FableCraft.FableCraft;

import java.sql.SQLException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerEvent implements Listener
{
	/*
	 * Gestion des coffres
	 */
	@EventHandler
	public void onOpenChest(PlayerInteractEvent event)
	{
		// getClickedBlock is null when no block was hit, for example when clicking air, hence the
		// null check.
		Block block = event.getClickedBlock();
		Player player = event.getPlayer();
		String players = player.getName();
		
		if(block != null)
		{
			Location loc = block.getLocation();
			
			// manPlayer is null for a player missing from the list, who can only open. The flag is
			// cleared before claiming, so one command allows one claim attempt.
			ManagePlayer manPlayer = Manager.getManagePlayer(players);
			if(block.getType().equals(Material.CHEST) && event.getAction() == Action.RIGHT_CLICK_BLOCK && manPlayer != null && manPlayer.isCommandAdChest())
			{
				manPlayer.setCommandAdChest(false);
				Manager.possessionCoffre(block, player, players);
			}
			else if(block.getType().equals(Material.CHEST) && event.getAction() == Action.RIGHT_CLICK_BLOCK)
					Manager.OuvrirCoffre(loc, players, player);
		}
	}
	
	/*
	 * Gestion de la mort d'un joueur
	 */
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event)
	{
		Player playerVictim = event.getEntity();
		Player playerKiller = playerVictim.getKiller();
		
		// getKiller is null for non-player deaths.
		if(playerKiller != null)
		{
			// Branches are tried in order: evil killer of a good victim, good killer of an evil
			// victim, neutral killer, then every other case. Only the second branch awards
			// goodness; each of the others adds one wickedness point. For example, a good killer
			// of a neutral victim falls through to the last branch.
			if(Manager.isMechant(playerKiller.getName()) && Manager.isBien(playerVictim.getName()))
			{
				Manager.afficherMessage("You kill a good player, you earn one point of wickedness.", playerKiller);
				try {
					Manager.ajouterPointsMechancete(playerKiller.getName(), 1);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			else if(Manager.isBien(playerKiller.getName()) && Manager.isMechant(playerVictim.getName()))
			{
				Manager.afficherMessageBontee("You kill a bad player, you earn one point of goodness.", playerKiller);
				try {
					Manager.ajouterPointsBontee(playerKiller.getName(), 1);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			else if(!Manager.isBien(playerKiller.getName()) && !Manager.isMechant(playerKiller.getName()))
			{
				Manager.afficherMessage("You kill someone, you earn one point of wickedness.", playerKiller);
					try {
						Manager.ajouterPointsMechancete(playerKiller.getName(), 1);
					} catch (SQLException e) {
						e.printStackTrace();
					}
			}
			else
			{
				Manager.afficherMessage("You kill a neutral or same rank player, you earn one point of wickedness.", playerKiller);
				try {
					Manager.ajouterPointsMechancete(playerKiller.getName(), 1);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/*
	 * Ajout du joueur
	 */
	@EventHandler
	public void onJoinPlayer(PlayerJoinEvent event)
	{
		String player = event.getPlayer().getName();
		// Only names absent from Data.getListePlayer() are set up. Each of the three steps has its
		// own try, so a failed step is logged and the later steps still run.
		if(Manager.isPlayerExist(player) == false)
		{
			try
			{
				MYSQL.insertPlayerPoint(player);
			}
			catch(SQLException e1)
			{
				e1.printStackTrace();
			}
			try {
				MYSQL.addPlayer(player);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
					Data.getListePlayer().add(new ManagePlayer(player));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * Sauvegarde des donnée du joueur
	 */
	@EventHandler
	public void onQuitPlayer(PlayerQuitEvent event)
	{
		String player = event.getPlayer().getName();
		// Writes the totals held on the player's ManagePlayer to MYSQL as they leave.
		Manager.savePoints(player);
	}
	
	/*
	 * Gestion statut bien ou mal 
	 */
	@EventHandler
	public void onChatEvent(AsyncPlayerChatEvent event)
	{
		String prefix = event.getFormat();
		String newPrefix = prefix;
		Player player = event.getPlayer();
		String playerName = player.getName();
		
		// The tag goes in front of the existing format. For example, a player with more good than
		// evil points gets " [Good] " followed by the usual format, and equal totals give "
		// [Neutral] ".
		if(Manager.isBien(playerName))
		newPrefix = " [Good] " + prefix;
		else if(Manager.isMechant(playerName))
		newPrefix = " [Evil] " + prefix;
		else
		newPrefix = " [Neutral] " + prefix;
		
		event.setFormat(newPrefix);
	}
	
	/*
	 * Gestion effets particules
	 */
	@EventHandler
	public void onMoveEvent(PlayerMoveEvent event)
	{
		// FableCraft.particles is a global switch, read on every move event.
		if(FableCraft.particles)
		{
			Player player = event.getPlayer();
			Location from = event.getFrom();
			Location to = event.getTo();
			
			// Only a change of position counts. Turning the head alone fires a move event with the
			// same x, y and z, and no particles are shown.
			if(from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ())
			{
				try {
					Particles.playEffectOnPlayers(player);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
