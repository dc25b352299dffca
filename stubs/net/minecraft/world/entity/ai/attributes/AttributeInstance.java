/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/** One attribute of one entity: a base value and the modifiers on it. */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** setBaseValue */
    public void m_22100_(double value) {
        this.baseValue = value;
    }

    /** getModifier */
    @Nullable
    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    /** addTransientModifier; a modifier with the same id must not be on already */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.id)) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.id, modifier);
    }

    /** removeModifier */
    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    /**
     * getValue: base plus the ADDITION amounts; then each MULTIPLY_BASE amount adds that multiple of it; then each
     * MULTIPLY_TOTAL amount multiplies the result by (1 + amount); clamped to the attribute's range.
     */
    public double m_22135_() {
        double base = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation == AttributeModifier.Operation.ADDITION) {
                base += modifier.amount;
            }
        }
        double value = base;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation == AttributeModifier.Operation.MULTIPLY_BASE) {
                value += base * modifier.amount;
            }
        }
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0D + modifier.amount;
            }
        }
        return attribute.sanitize(value);
    }

    @Override
    public String toString() {
        return attribute + "=" + m_22135_() + " (base " + baseValue + ", " + modifiers.size() + " modifiers)";
    }
}
