// Stand-in for Minecraft: AttributeMap, the attributes one entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    /** Gives the entity this attribute with a base value (stand-in for the per-type attribute supplier). */
    public AttributeMap add(Attribute attribute, double base) {
        instances.put(attribute, new AttributeInstance(attribute, base));
        return this;
    }

    public AttributeMap add(Attribute attribute) {
        return add(attribute, attribute.getDefaultValue());
    }

    /** hasAttribute */
    public boolean m_22171_(Attribute attribute) {
        return instances.containsKey(attribute);
    }

    /** getInstance */
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    public AttributeInstance getInstance(Attribute attribute) {
        return m_22146_(attribute);
    }

    public Collection<AttributeInstance> all() {
        return instances.values();
    }
}
