/*
 * Stores chest ownership and good/bad points over JDBC, with one table per player and a POINTS
 * table for the counts. Each player's table, named after the player, has one chestPosition column
 * holding strings such as "X:10 Y:64 Z:-3". POINTS holds PlayerName, PointsBien and PointsMal. All
 * methods share the static connection: in SQLite mode the constructor sets it and it stays open,
 * while with FableCraft.mysql on each public method opens a fresh MySQL connection at its start
 * and closes it before returning. Lookups read every row and compare in Java, case-insensitively,
 * rather than filtering in SQL.
 */
package como89.FableCraft.Data;

import como89.FableCraft.FableCraft;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

public class MYSQL {

	/**
	 * Set by the constructor or by openDataBase; each call overwrites whatever connection was
	 * stored before.
	 */
	private static Connection con;
	
	// Connexion à SQLITE
	public MYSQL(String path) throws SQLException, ClassNotFoundException{
		// Loads the SQLite driver class so DriverManager can resolve a "jdbc:sqlite:" path; a
		// missing driver reaches the caller as ClassNotFoundException.
		Class.forName("org.sqlite.JDBC");
		con = DriverManager.getConnection(path);
	}
	
	// Lecture de la DB
	public static boolean readDataChest(String playerName,Location locChest) throws SQLException{
		if(FableCraft.mysql)
			openDataBase();
		
		// Builds the key from block coordinates, so block (10, 64, -3) gives "X:10 Y:64 Z:-3", the
		// same form every method writes and compares.
		String chestPositionReal = "X:" + locChest.getBlockX() + " Y:" + locChest.getBlockY() + " Z:" + locChest.getBlockZ();
		boolean trouver = false;
		ResultSet rs = null;
		Statement stat = con.createStatement();
		
		// If the player has no table yet, this query throws SQLException to the caller; addPlayer
		// is what creates the table.
		String exe = "SELECT * FROM " + quoteIdentifier(playerName);
		rs = stat.executeQuery(exe);
		while(rs.next() && trouver == false){
			String chestPosition = rs.getString("chestPosition");
			if(chestPosition.equalsIgnoreCase(chestPositionReal))
				trouver = true;
		}
		stat.close();
		
		if(FableCraft.mysql)
			closeDataBase();
		
		return trouver;
	}
	
	// Recherche si un joueur possède le coffre
	public static boolean rechercherPosession(Location loc, String player) {
		try {
			if(FableCraft.mysql)
				openDataBase();
			
			String chestPositionReal = "X:" + loc.getBlockX() + " Y:" + loc.getBlockY() + " Z:" + loc.getBlockZ();
			Statement st = con.createStatement();
			String sql;
			ResultSet rs = null;
			
			// Walks every offline player known to the server and overwrites the player parameter,
			// so the argument has no effect on the search.
			for(OfflinePlayer TabPlayer: Bukkit.getOfflinePlayers()){
				boolean existe = true;
				player = TabPlayer.getName();
				sql= "SELECT * FROM " + quoteIdentifier(player);
				try{
					// A player without a table makes this query throw, and existe = false then
					// skips that player instead of ending the search.
					rs = st.executeQuery(sql);
				}catch(SQLException e){
					existe = false;
				}
				if(existe){
					while(rs.next()){
						String chestPosition = rs.getString("chestPosition");
						// Returns as soon as any player's table holds this position, after closing the
						// MySQL connection like every other path.
						if(chestPosition.equalsIgnoreCase(chestPositionReal)){
							st.close();
							if(FableCraft.mysql)
								closeDataBase();
							return true;
						}
					}
				}
			}
			st.close();
			if(FableCraft.mysql)
				closeDataBase();
			// Returns false both when no table holds the position and, after printing the stack
			// trace, when an SQL error escapes.
			return false;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	// Ecriture de la DB
	public static void writeDataChest(String playerName,Location locChest) throws SQLException{
		if(FableCraft.mysql)
			openDataBase();
		
		String chestPositionReal = "X:" + locChest.getBlockX() + " Y:" + locChest.getBlockY() + " Z:" + locChest.getBlockZ();
		boolean trouver = false;
		Statement st = con.createStatement();
		ResultSet rs = null;
		String sql = "SELECT * FROM " + quoteIdentifier(playerName);
		rs = st.executeQuery(sql);
		while(rs.next() && trouver == false){
			String chestPosition = rs.getString("chestPosition");
			if(chestPosition.equalsIgnoreCase(chestPositionReal))
				trouver = true;
		}
		// Inserting only when the position is absent keeps one row per chest per player, so a
		// second claim of the same chest adds nothing.
		if(trouver == false){
			sql = "INSERT INTO " + quoteIdentifier(playerName) + "(ChestPosition) VALUES ('" + chestPositionReal + "')";
			st.executeUpdate(sql);
		}
		st.close();
		
		if(FableCraft.mysql)
			closeDataBase();
	}
	
	// Ecriture d'un nouveau joueur
	public static void addPlayer(String playerName) throws SQLException{
		if(FableCraft.mysql)
			openDataBase();
		
		Statement st = con.createStatement();
		String verf = "SELECT * FROM " + quoteIdentifier(playerName);
		String createTable = "CREATE TABLE "+ 	quoteIdentifier(playerName) +
												"(chestPosition VARCHAR(254))";
		// The SELECT serves as an existence probe: if it fails, the table is assumed missing and
		// created. A failed CREATE is only printed.
		try{
			st.execute(verf);
		}catch(Exception e){
			try{
				st.executeUpdate(createTable);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}finally{
			st.close();
		}
		
		if(FableCraft.mysql)
			closeDataBase();
	}
	
	// Enlever une position de coffre d'un joueur
	// Retourne vrai si le coffre a été enlevé de la table d'un autre joueur
	public static boolean removeDataChest(String playerName,Location locChest) throws SQLException{
		if(FableCraft.mysql)
			openDataBase();
		
		String chestPositionReal = "X:" + locChest.getBlockX() + " Y:" + locChest.getBlockY() + " Z:" + locChest.getBlockZ();
		boolean trouver = false;
		Statement st = con.createStatement();
		ResultSet rs = null;
		
		String sql = "SELECT * FROM " + quoteIdentifier(playerName);
		rs = st.executeQuery(sql);
		while(rs.next() && trouver == false){
			String chestPosition = rs.getString("chestPosition");
			if(chestPosition.equalsIgnoreCase(chestPositionReal))
				trouver = true;
		}
		
		// When the chest is in the caller's own table, that row is removed and the method returns
		// false, so no penalty follows.
		if(trouver){
			sql = "DELETE FROM " + quoteIdentifier(playerName) + " WHERE chestPosition = '" + chestPositionReal + "'";
			st.executeUpdate(sql);
		}
		
		boolean trouverMal = false;
		
		// Not in the caller's table: the DELETE is run against every player's table instead.
		if(!trouver){
			DatabaseMetaData dmd = con.getMetaData();
			// Lists user tables through JDBC metadata. Every column of each metadata row is
			// examined, but only TABLE_NAME is used.
			rs = dmd.getTables(con.getCatalog(), null, null, new String[]{"TABLE"});
			while(rs.next() && trouverMal == false){
				for(int i = 0; i< rs.getMetaData().getColumnCount(); i++){
					String colonneName = rs.getMetaData().getColumnName(i+1);
					// Only the TABLE_NAME column is read; system tables are not listed and POINTS is
					// passed over.
					if(colonneName.equalsIgnoreCase("TABLE_NAME") && !rs.getString(i+1).equalsIgnoreCase("POINTS")){
						String tableName = rs.getString(i+1);
						sql = "DELETE FROM " + quoteIdentifier(tableName) + " WHERE chestPosition = '" + chestPositionReal + "'";
						// Only a DELETE that removed a row sets trouverMal.
						if(st.executeUpdate(sql) > 0)
							trouverMal = true;
					}
				}
			}
		}
		
	
		if(FableCraft.mysql)
			closeDataBase();
		
		// True only when the chest was absent from the caller's table and some other table lost a
		// row. Example: Ann breaks Bob's chest, Ann's table has no match, Bob's DELETE removes one
		// row, and the method returns true.
		return trouverMal;
	}
	
	// Sauvegarde des points du joueur
	public static void savePoints(String player, int pointBontee, int pointMal) throws SQLException{
		if(FableCraft.mysql)
			openDataBase();

		Statement st = con.createStatement();
		String sql;
		boolean trouver = false;
		sql = "SELECT * FROM POINTS";
		ResultSet rs = null;
		rs = st.executeQuery(sql);

		while (rs.next() && trouver ==false) {
			String playerName = rs.getString("PlayerName");
			if (playerName.equalsIgnoreCase(player)) {
				trouver = true;
			}
		}
		if (trouver) {
			// Updates exactly one count by passing -1 for the other, so savePoints("Bob", 5, -1)
			// sets PointsBien to 5. A player with no POINTS row gets no write.
			if (pointMal == -1)
				sql = "UPDATE POINTS SET PointsBien=" + pointBontee + " WHERE PlayerName=?";
			else if (pointBontee == -1)
				sql = "UPDATE POINTS SET PointsMal=" + pointMal + " WHERE PlayerName=?";
			PreparedStatement ps = con.prepareStatement(sql);
			if (pointMal == -1 || pointBontee == -1)
				ps.setString(1, player);
			ps.executeUpdate();
		}
		
		if(FableCraft.mysql)
			closeDataBase();
	}
	
	// Obtenir les points d'un joueur
	public static int getPoints(String player,boolean bien)throws SQLException{
		if(FableCraft.mysql)
			openDataBase();

		Statement st = con.createStatement();
		boolean trouver = false;
		// Stays -1 when the player has no POINTS row. The loop reads every row, so if names match
		// case-insensitively more than once, the last match read wins.
		int point = -1;
		String sql = "SELECT * FROM POINTS";
		ResultSet rs = null;
		rs = st.executeQuery(sql);
		while (rs.next() && trouver == false) {
			String playerName = rs.getString("PlayerName");
			if (playerName.equalsIgnoreCase(player)) {
				if(bien)point = rs.getInt("PointsBien");
				else point = rs.getInt("PointsMal");
			}
		}
		
		if(FableCraft.mysql)
			closeDataBase();
		
		return point;
	}
	
	// Ajout fiche joueur au points
	public static void insertPlayerPoint(String player) throws SQLException{
		if(FableCraft.mysql)
			openDataBase();
		
		boolean trouver = false;
		Statement st = con.createStatement();
		ResultSet rs = null;
		String sql = "SELECT * FROM POINTS";
		rs = st.executeQuery(sql);
		while (rs.next() && trouver == false) {
			String playerName = rs.getString("PlayerName");
			if (playerName.equalsIgnoreCase(player)) {
				trouver = true;
			}
		}
		if (trouver == false) {
			// New players start at 0 good and 0 bad points, and the name is bound as a parameter.
			sql = "INSERT INTO POINTS (PlayerName,PointsBien,PointsMal) VALUES (?,0,0)";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, player);
			ps.executeUpdate();
		}
	
		if(FableCraft.mysql)
			closeDataBase();
	}
	
	// Création de la table des points
	public static void ajouterTablePoints() throws SQLException {
		if(FableCraft.mysql)
			openDataBase();
		
		Statement st = con.createStatement();
		String verf = "SELECT * FROM POINTS";
		// Creates the points schema; the same probe-then-create pattern as addPlayer applies here.
		String createTable = "CREATE TABLE POINTS(PlayerName VARCHAR(254), PointsBien INTEGER(8), PointsMal INTEGER(8))";
		try {
			st.execute(verf);
		} catch (Exception e) {
			try {
				st.executeUpdate(createTable);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			st.close();
		}
		
		if(FableCraft.mysql)
			closeDataBase();
	}
	
	// Ouverture de la base de donnée
	public static void openDataBase() throws SQLException{
		String connect;
		try {
			// A missing MySQL driver is only printed, and getConnection below then fails with
			// SQLException.
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		connect = "jdbc:mysql://"+FableCraft.Connexion.nomHote+":"+FableCraft.Connexion.Port+"/"+FableCraft.Connexion.BaseName;
		con = DriverManager.getConnection(connect, FableCraft.Connexion.userName, FableCraft.Connexion.password);
	}
	
	// Fermeture de la connexion à la base de donnée
	public static void closeDataBase() throws SQLException{
		// Closes whatever connection con currently holds: the SQLite one at plugin disable, or the
		// per-call MySQL one.
		con.close();
	}
	
	// Nom de table entre délimiteurs
	private static String quoteIdentifier(String name){
		// Wraps the name in backticks and doubles any backtick inside it, so "a`b" becomes
		// "`a``b`", which lets arbitrary player names serve as table identifiers.
		return "`" + name.replace("`", "``") + "`";
	}
	
}
