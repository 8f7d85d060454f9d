// Stand-in for Bukkit's API, which no registry serves here: only the members that FableCraft and the stand-in server call.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Messages sent to a player print on the console after the player's name. */
public class Player extends LivingEntity implements OfflinePlayer, CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private boolean op, online;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		this.op = value;
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	/** Stand-in only: what a permission plug-in would grant. */
	public void addPermission(String name) {
		permissions.add(name);
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	/** Stand-in only: set at join and quit. */
	public void setOnline(boolean online) {
		this.online = online;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}
}
