// Stand-in for the Paper server API: the value is the base value, as no modifiers exist here; a scale starts at 1.0.
package org.bukkit.attribute;

public class AttributeInstance {
    private double base = 1.0;

    public double getValue() {
        return base;
    }

    public void setBaseValue(double value) {
        base = value;
    }
}
