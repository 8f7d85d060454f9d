package como89.FableCraft.Data;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Turns chest events into ownership records and wickedness points.
 */
public class Files {
	
	// Méthode de base
	public static void ManagerFichier(String player,Location loc, boolean ecriture, Player players) throws SQLException{
		// ecriture false means opening: a chest not in the player's table costs one point.
		// ecriture true with players null means removal. ecriture true with a player records
		// ownership.
		if(ecriture == false){
			// Si ont ouvre un coffre qui n'est pas nôtre, ont gagne un point de méchanceté
			if(LectureSql(loc, player) == false){
					Manager.afficherMessage("You open a chest to someone else, you earn one point of wickedness.", players);
					Manager.ajouterPointsMechancete(player, 1);
			}
		}else if(ecriture == true && players == null){
			if(enleverDonnee(player, loc) == true){
				// players is null on this path, so the player is looked up by exact name; this is
				// null when they are not online.
				players = Bukkit.getPlayerExact(player);
				Manager.afficherMessage("You destroyed a chest that does not belong to you, you earn a point of wickedness.", players);
				Manager.ajouterPointsMechancete(player, 1);
			}
		}
		else
			EcritureSql(loc,player);
	}
	
	// Recherche dans la base de donner si le propriétaire d'un coffre est le joueur
	private static boolean LectureSql(Location loc, String player) throws SQLException{

		if(MYSQL.readDataChest(player, loc) == true)
			return true;

		return false;
	}
	
	// Ecriture dans la base de donnée
	private static void EcritureSql(Location loc,String player) throws SQLException{
		MYSQL.writeDataChest(player, loc);
	}
	
	// Enlever un coffre d'un joueur de la base de donnée
	private static boolean enleverDonnee(String playerName, Location locChest){
		try {
			if(MYSQL.removeDataChest(playerName, locChest) == false)
				return false;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
}
