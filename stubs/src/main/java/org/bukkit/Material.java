// Stand-in for Bukkit's API, which no registry serves here: only the members that FableCraft and the stand-in server call.
package org.bukkit;

public enum Material {
	AIR, CHEST
}
