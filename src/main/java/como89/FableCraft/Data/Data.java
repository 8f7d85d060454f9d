package como89.FableCraft.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Players loaded since the server started: PlayerEvent.onJoinPlayer adds them, Manager searches them.
 */
public class Data {

	private static List<ManagePlayer> listePlayer = new ArrayList<ManagePlayer>();
	
	// Obtenir la liste des joueurs
	public static List<ManagePlayer> getListePlayer(){
		return listePlayer;
	}
}
