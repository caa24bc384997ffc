// Stand-in for the Paper server API: a sender keeps and prints each message as plain text.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public void sendMessage(Component message) {
        final String text = PlainTextComponentSerializer.plainText().serialize(message);
        messages.add(text);
        System.out.println(name + ": " + text);
    }

    // Bukkit's default where plugin.yml doesn't set a permission: operators only.
    public boolean hasPermission(String permission) {
        return op;
    }

    public String getName() {
        return name;
    }
}
