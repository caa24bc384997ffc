/*
 * Handles the scale command. It checks the sender, permission and argument count, then clamps the
 * requested scale and looks up the target player. It then animates the target's GENERIC_SCALE base
 * value over ANIMATION_TICKS ticks with a repeating scheduler task that uses smoothstep easing.
 * Every reply is NoobScale.prefix plus text, parsed with MiniMessage. Tab completion offers preset
 * scale values for the first argument and online player names for any other position.
 */
package me.noob.noobScale.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.noob.noobScale.NoobScale;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScaleCommand implements CommandExecutor, TabExecutor {

    // Durasi animasi dalam tick (30 tick = 1.5 detik). Bisa diubah sesuai keinginan.
    private static final int ANIMATION_TICKS = 30;

    /**
     * Every path returns true, so Bukkit never prints the command's own usage text; errors are
     * reported only through the messages below.
     */
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        MiniMessage miniMessage = MiniMessage.miniMessage();

        if (!(sender instanceof Player player)) {
            sender.sendMessage(miniMessage.deserialize(NoobScale.prefix + "<red>Only players can use this command."));
            return true;
        }

        if (!player.hasPermission("noobscale.use")) {
            player.sendMessage(miniMessage.deserialize(NoobScale.prefix + "<red>You do not have permission."));
            return true;
        }

        // Accepts one or two arguments; zero, or three and more, get the usage message.
        if (args.length < 1 || args.length > 2) {
            player.sendMessage(miniMessage.deserialize(NoobScale.prefix + "<red>Usage: /command <scale> [player]"));
            return true;
        }

        try {
            // Non-numeric input throws NumberFormatException, which the catch at the end turns
            // into the invalid-value message.
            double targetScale = Double.parseDouble(args[0]);
            final double minScale = 0.1;
            final double maxScale = 15.0;

            // Batasi skala pada nilai min dan max yang aman
            targetScale = Math.max(minScale, Math.min(maxScale, targetScale));

            Player targetPlayer = player;
            if (args.length == 2) {
                targetPlayer = Bukkit.getPlayer(args[1]);
                if (targetPlayer == null) {
                    // escapeTags stops a typed name from being parsed as MiniMessage tags in the
                    // reply.
                    player.sendMessage(miniMessage.deserialize(NoobScale.prefix + "<red>Player named <b>" + miniMessage.escapeTags(args[1]) + "</b> not found."));
                    return true;
                }
            }

            AttributeInstance scaleAttribute = targetPlayer.getAttribute(Attribute.GENERIC_SCALE);
            // A target without the scale attribute ends the command silently: no animation and no
            // message.
            if (scaleAttribute == null) {
                return true;
            }

            // The start value is read once, before the task starts, so every tick interpolates
            // from the same fixed origin.
            final double currentScale = scaleAttribute.getValue();
            final double changeAmount = targetScale - currentScale;
            // A copy is needed because targetScale is reassigned above, and the anonymous task can
            // only capture effectively final locals.
            final double finalTargetScale = targetScale;

            // The task first runs at once (delay 0) and then once per tick. The messages below are
            // sent right away, before the animation ends.
            new BukkitRunnable() {
                int ticks = 0;

                // Each run computes t = ticks / 30 and eases it as t²(3 − 2t). It then sets the
                // base value to currentScale + changeAmount × eased. For example, scaling from 1
                // to 3 at tick 15 gives t 0.5, eased 0.5 and scale 2.0.
                @Override
                public void run() {
                    // On the 31st run the exact target is written and the task is cancelled, so
                    // the result does not carry rounding from the eased formula.
                    if (ticks >= ANIMATION_TICKS) {
                        scaleAttribute.setBaseValue(finalTargetScale);
                        this.cancel();
                        return;
                    }
                    // Hitung progress animasi (0.0 -> 1.0)
                    double t = (double) ticks / ANIMATION_TICKS;
                    // Gunakan "easing function" agar perubahan lebih halus di awal dan akhir
                    double easedT = t * t * (3 - 2 * t); // Smoothstep function
                    // Hitung skala baru saat ini
                    double newScale = currentScale + changeAmount * easedT;
                    
                    // Terapkan skala baru ke atribut
                    scaleAttribute.setBaseValue(newScale);
                    ticks++;
                }
            }.runTaskTimer(JavaPlugin.getPlugin(NoobScale.class), 0L, 1L);


            if (targetPlayer.equals(player)) {
                // The messages show the clamped target, so a request of 20 is reported as 15.0.
                player.sendMessage(miniMessage.deserialize(NoobScale.prefix + "<green>Your scale has been changed <b>" + currentScale + " -> " + targetScale));
            } else {
                player.sendMessage(miniMessage.deserialize(NoobScale.prefix + "<green>You changed the scale of player <b>" + targetPlayer.getName() + "</b> from <b>" + currentScale + " -> " + targetScale));
                targetPlayer.sendMessage(miniMessage.deserialize(NoobScale.prefix + "<green>Your scale has been changed <b>" + currentScale + " -> " + targetScale + "</b> by player <b>" + player.getName() + "</b>."));
            }

        } catch (NumberFormatException e) {
            player.sendMessage(miniMessage.deserialize(NoobScale.prefix + "<red>Invalid scale value. Use a number."));
        }

        return true;
    }

    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (args.length == 1) {
            List<String> completions = new ArrayList<>();
            // "%.1f" rounds away the error the loop accumulates, so the values show as 0.1 to 0.9.
            // Locale.ROOT keeps a dot as the decimal separator.
            for (double i = 0.1; i <= 0.9; i += 0.1) {
                completions.add(String.format(Locale.ROOT, "%.1f", i));
            }
            // The whole numbers 1 to 15 end at the same maximum that onCommand clamps to.
            for (int i = 1; i <= 15; i++) {
                completions.add(String.valueOf(i));
            }
            return completions;
        }
        List<String> playerNames = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            playerNames.add(p.getName());
        }
        return playerNames;
    }
}
