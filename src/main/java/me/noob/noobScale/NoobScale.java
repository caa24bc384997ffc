/*
 * Plugin entry point: on enable it binds the "scale" command to ScaleCommand and holds the
 * MiniMessage prefix that every reply uses.
 */
package me.noob.noobScale;

import me.noob.noobScale.commands.ScaleCommand;

import org.bukkit.plugin.java.JavaPlugin;

public final class NoobScale extends JavaPlugin {
    public static String prefix = "<gradient:#FB0808:#FF6EC0><b>NoobScale</b></gradient> <gray>\u00bb <reset>";

    @Override
    public void onEnable() {
        this.getCommand("scale").setExecutor(new ScaleCommand());
    }

    @Override
    public void onDisable() {
    }
}
