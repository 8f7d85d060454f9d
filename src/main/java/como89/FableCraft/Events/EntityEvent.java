/*
 * Rewards players for killing monsters. Each monster a player kills adds to that player's loaded
 * kill count. When the count reaches the target, the count restarts at zero and one point of
 * goodness is added through Manager.ajouterPointsBontee. The killer's ManagePlayer is expected to
 * be loaded already.
 */
package como89.FableCraft.Events;

import como89.FableCraft.Data.ManagePlayer;
import como89.FableCraft.Data.Manager;
import como89.FableCraft.FableCraft;

import java.sql.SQLException;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityEvent implements Listener
{
	/*
	 * Gestion de la mort d'un monstre
	 */
	@EventHandler
	public void onMonsterDeath(EntityDeathEvent event)
	{
		LivingEntity entity = event.getEntity();
		Player killer = entity.getKiller();
		
		if(entity instanceof Monster && killer != null)
		{
			ManagePlayer manPlayer = Manager.getManagePlayer(killer.getName());
			manPlayer.addNbMobTue(1);
			// With Seuil, each point of goodness earned this way raises the number needed.
			int nbMob = FableCraft.Seuil ? FableCraft.nbMobAvecSeuil * (manPlayer.getNbSeuil() + 1) : FableCraft.nbMobSansSeuil;
			// With Seuil and NbMobAvecSeuil 2, the first point takes 2 kills and the second takes
			// 2 × (1 + 1) = 4.
			if(manPlayer.getNbMobTue() >= nbMob)
			{
				manPlayer.returnDefaultMobTue();
				manPlayer.addSeuil(1);
				Manager.afficherMessageBontee("You killed " + nbMob + " monsters, you earn one point of goodness.", killer);
				try {
					Manager.ajouterPointsBontee(killer.getName(), 1);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
