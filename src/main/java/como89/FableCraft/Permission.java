package como89.FableCraft;

import org.bukkit.entity.Player;

/**
 * Permission nodes through Vault: "fablecraft." followed by the name given.
 */
public class Permission {

	// Faux tant que Vault n'est pas lié
	public static boolean havePerm(Player player, String permission){
		return FableCraft.perm != null && FableCraft.perm.has(player, "fablecraft." + permission);
	}
}
