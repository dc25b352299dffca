/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** A kind of status effect; some change attributes while active (scaled by amplifier + 1). */
public class MobEffect {
    private final String name;
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

    public MobEffect(String name) {
        this.name = name;
    }

    public String getDescriptionId() {
        return "effect.minecraft." + name;
    }

    /** Adds an attribute change this effect makes while active. */
    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), name, amount, operation));
        return this;
    }

    /** Puts this effect's attribute changes on the entity, for the given amplifier. */
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        attributeModifiers.forEach((attribute, template) -> {
            AttributeInstance instance = entity.m_21051_(attribute);
            if (instance != null) {
                UUID id = template.getId();
                instance.m_22120_(id);
                // The game adds these as permanent modifiers, which are saved with the entity;
                // here they go on as transient ones.
                instance.m_22118_(new AttributeModifier(id, getDescriptionId() + " " + amplifier,
                        template.m_22218_() * (amplifier + 1), template.getOperation()));
            }
        });
    }

    /** Takes this effect's attribute changes off the entity. */
    public void removeAttributeModifiers(LivingEntity entity) {
        attributeModifiers.forEach((attribute, template) -> {
            AttributeInstance instance = entity.m_21051_(attribute);
            if (instance != null) {
                instance.m_22120_(template.getId());
            }
        });
    }

    @Override
    public String toString() {
        return name;
    }
}
