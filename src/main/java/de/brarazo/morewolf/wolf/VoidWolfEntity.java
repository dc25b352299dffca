/*
 * The void species on the CustomWolfEntity base, given more f_22276_ and f_22281_ than the other
 * species builders.
 */
package de.brarazo.morewolf.wolf;

import de.brarazo.morewolf.entity.CustomWolfEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class VoidWolfEntity extends CustomWolfEntity {

    public VoidWolfEntity(EntityType<? extends VoidWolfEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_30425_() {
        // Sets f_22276_ to 40 and chains f_22281_ 8 after the base's 4, while f_22279_ keeps the
        // inherited wolf value.
        return createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22281_, 8.0D);
    }

    // Hier bestimmst du den Namen der Textur
    @Override
    public String getWolfTextureName() {
        // The same file is CustomWolfRenderer's fallback for wolves that are not CustomWolfEntity.
        return "void_wolf";
    }
}
