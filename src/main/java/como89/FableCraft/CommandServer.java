package como89.FableCraft;

import como89.FableCraft.Data.MYSQL;
import como89.FableCraft.Data.ManagePlayer;
import como89.FableCraft.Data.Manager;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles "/fcs <player>" for the console and players: that player's points and status.
 */
public class CommandServer implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String labelCommand, String[] args) {
		// Anything but one argument returns false, which makes Bukkit print the usage.
		if(labelCommand.equals("fcs") && args.length == 1){
			String playerName = args[0];
			int pointBien, pointMal;
			// The loaded player holds points not saved yet; otherwise the POINTS row is read.
			ManagePlayer manPlayer = Manager.getManagePlayer(playerName);
			if(manPlayer != null){
				pointBien = manPlayer.getPointBien();
				pointMal = manPlayer.getPointMal();
			}else{
				try {
					pointBien = MYSQL.getPoints(playerName, true);
					pointMal = MYSQL.getPoints(playerName, false);
				} catch (SQLException e) {
					e.printStackTrace();
					sender.sendMessage(ChatColor.RED+"An error has occurred on the plugin, please look at your logs, thank you!");
					return true;
				}
			}
			if(pointBien == -1){
				sender.sendMessage(ChatColor.RED+"No player named "+playerName+" is known.");
				return true;
			}
			// Same rule as the chat tag: ties are Neutral.
			String statut = pointBien > pointMal ? "Good" : pointMal > pointBien ? "Evil" : "Neutral";
			sender.sendMessage(ChatColor.GREEN+playerName+": "+pointBien+" points of goodness, "+pointMal+" points of wickedness, "+statut+".");
			return true;
		}
		return false;
	}

}
