// Stand-in for the Paper server API: an online player, whose only attribute is its scale.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final AttributeInstance scale = new AttributeInstance();

    public Player(String name, boolean op) {
        super(name, op);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return scale;
    }
}
