package como89.FableCraft.Data;

import java.sql.SQLException;

/**
 * In-memory state for one player. Points are loaded from POINTS when it is built; the counters
 * start at zero and are not stored.
 */
public class ManagePlayer {

	private String playerName;
	private boolean commandAdChest;
	private int nbMobTue;
	private int nbSeuil;
	private int pointBien;
	private int pointMal;
	
	// Création d'un joueur
	public ManagePlayer(String playerName) throws SQLException{
		this.playerName 	= playerName;
		this.commandAdChest = false;
		this.nbMobTue 		= 0;
		this.nbSeuil		= 0;
		// -1 when the player has no POINTS row yet. These are two queries, each opening its own
		// MySQL connection.
		this.pointBien 		= MYSQL.getPoints(playerName, true);
		this.pointMal  		= MYSQL.getPoints(playerName, false);
	}
	
	// Obtenir le nom du joueur
	public String getPlayerName(){
		return this.playerName;
	}
	
	// Obtenir la commande AddChest
	public boolean isCommandAdChest(){
		return this.commandAdChest;
	}
	
	// Mettre la commande AddChest sur OUI ou NON
	public void setCommandAdChest(boolean adChest){
		this.commandAdChest = adChest;
	}
	
	// Le nombre de mob tuer
	public int getNbMobTue(){
		return this.nbMobTue;
	}
	
	// Ajouter le nombre de mob tuer
	public void addNbMobTue(int nbMob){
		// Accumulates until returnDefaultMobTue resets it.
		this.nbMobTue += nbMob;
	}
	
	// Remettre le nombre de mob tuer à 0
	public void returnDefaultMobTue(){
		this.nbMobTue = 0;
	}
	
	// Obtenir le nombre de seuil
	public int getNbSeuil(){
		return this.nbSeuil;
	}
	
	// Ajouter le nombre de seuil
	public void addSeuil(int seuil){
		this.nbSeuil += seuil;
	}
	
	// Obtenir le nombre de points bien
	public int getPointBien(){
		return this.pointBien;
	}
	
	// Obtenir le nombre de points mal
	public int getPointMal(){
		return this.pointMal;
	}
	
	// Mettre le nombre de points bien
	void setPointBien(int point){
		this.pointBien = point;
	}
	
	// Mettre le nombre de points mal
	void setPointMal(int point){
		this.pointMal = point;
	}
}
