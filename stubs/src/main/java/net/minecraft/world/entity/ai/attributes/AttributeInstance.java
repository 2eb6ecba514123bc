// Stand-in for Minecraft: AttributeInstance, one attribute of one entity with its base value (no modifiers in the stand-in).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /** getValue */
    public double m_22135_() {
        return attribute.sanitizeValue(baseValue);
    }

    /** getBaseValue */
    public double m_22115_() {
        return baseValue;
    }

    /** setBaseValue */
    public void m_22100_(double value) {
        baseValue = value;
    }
}
