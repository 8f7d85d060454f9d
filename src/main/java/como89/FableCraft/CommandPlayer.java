/*
 * Handles the "/fc own" player command by checking permission and then flagging the player through
 * Manager.changeAdCommand so that their next chest selection is handled as a claim. When
 * FableCraft.usePermission is on, the player needs the "own" permission or operator status.
 * Senders that are not players, other labels and other argument counts all return false.
 */
package como89.FableCraft;

import como89.FableCraft.Data.Manager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPlayer implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String labelCommand, String[] args) {
		if(sender instanceof Player){
			boolean permission = false;
			Player player = (Player)sender;
			String playerName = player.getName();
			// Only the "fc" label with exactly one argument is handled, so "/fc own x" falls
			// through to false. Permission is checked before the argument is read, so a denied
			// player gets the red message whatever the argument is. An allowed player whose
			// argument is not "own" also falls through to false.
			if(labelCommand.equals("fc") && args.length == 1){
				// When usePermission is false everyone may use the command; otherwise the "own"
				// permission or operator status is required.
				if(FableCraft.usePermission == false)
					permission = true;
				else if(Permission.havePerm(player, "own") || player.isOp())
					permission = true;
				
				if(!permission){
					player.sendMessage(ChatColor.RED+"You do not have permission to do this command.");
					return true;
				}
				if(args[0].equalsIgnoreCase("own")){
					Manager.changeAdCommand(playerName, true);
					player.sendMessage(ChatColor.GREEN+"Now select the chest you want it to be to you.");
					return true;
				}
			}
		}
		// Returning false tells Bukkit that the command was not handled, and Bukkit then shows the
		// command's usage text.
		return false;
	}

}
