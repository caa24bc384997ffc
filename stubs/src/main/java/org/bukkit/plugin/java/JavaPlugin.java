// Stand-in for the Paper server API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Null for a command that plugin.yml doesn't declare. */
    public Command getCommand(String name) {
        return Bukkit.commands.get(name);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(Bukkit.plugin);
    }
}
