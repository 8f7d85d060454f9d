package como89.FableCraft.Data.objet;

import como89.FableCraft.Data.Manager;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Player;

/**
 * Marks good and evil players with an effect that the players around see; neutral players get none.
 * Runs as a repeating task for every online player, and from PlayerEvent when a player moves.
 */
public class Particles implements Runnable
{
	@Override
	public void run()
	{
		for(Player player : Bukkit.getOnlinePlayers())
		{
			try {
				playEffectOnPlayers(player);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	// Effet sur le joueur selon son statut
	public static void playEffectOnPlayers(Player player) throws SQLException
	{
		if(Manager.isBien(player.getName()))
			player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 0);
		else if(Manager.isMechant(player.getName()))
			player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
	}
}
