// Stand-in for Minecraft: Attribute, a numeric property of living entities (max health, speed, armour...).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    /** The value kept in the attribute's range. */
    public double sanitizeValue(double value) {
        return value;
    }
}
