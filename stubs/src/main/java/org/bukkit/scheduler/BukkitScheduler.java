// Stand-in for Bukkit's API, which no registry serves here: only the members that FableCraft and the stand-in server call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Repeating tasks run on the stand-in's ticks, which pass only at the console's "tick N". */
public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();
	private final List<long[]> nextAndPeriod = new ArrayList<>();
	private long currentTick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		nextAndPeriod.add(new long[] { currentTick + delay, period });
		return tasks.size();
	}

	/** Stand-in only: lets the given number of ticks pass. */
	public void tick(int ticks) {
		for (; ticks > 0; ticks--, currentTick++)
			for (int i = 0; i < tasks.size(); i++)
				if (nextAndPeriod.get(i)[0] == currentTick) {
					nextAndPeriod.get(i)[0] += nextAndPeriod.get(i)[1];
					tasks.get(i).run();
				}
	}
}
