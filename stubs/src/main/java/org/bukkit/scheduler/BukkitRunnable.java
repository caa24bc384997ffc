// Stand-in for the Paper server API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long next;
    private long period;

    /** Runs first after delay ticks, then every period ticks, until it cancels itself. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.next = Bukkit.tick + delay;
        this.period = period;
        Bukkit.tasks.add(this);
    }

    public void cancel() {
        // Bukkit throws if the task was never scheduled; this doesn't.
        Bukkit.tasks.remove(this);
    }

    public void tick(long now) {
        if (now == next) {
            next += period;
            run();
        }
    }
}
