// Stand-in for Vault's Permission API, which no registry serves here: answers from the permissions the player holds.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {
	public boolean has(Player player, String permission) {
		return player.hasPermission(permission);
	}
}
