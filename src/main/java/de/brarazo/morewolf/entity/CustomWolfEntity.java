package de.brarazo.morewolf.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;

public abstract class CustomWolfEntity extends Wolf {

    public CustomWolfEntity(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /**
     * Die Textur als String wird returned
     */
    public abstract String getWolfTextureName();

    /**
     * Die gemeinsamen Eigenschaften, wie Angriffsschaden und Verfolgungsreichweite
     */
    public static AttributeSupplier.Builder createBaseAttributes() {
        return Wolf.m_30425_()
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22277_, 20.0D);
    }
}
