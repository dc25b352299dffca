/*
 * A fixed wolf species on the CustomWolfEntity base, with its own stats and texture.
 */
package de.brarazo.morewolf.wolf;

import de.brarazo.morewolf.entity.CustomWolfEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class BlackWolfEntity extends CustomWolfEntity {

    public BlackWolfEntity(EntityType<? extends BlackWolfEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Adds f_22276_ 30 and f_22279_ 0.35 on top of the shared base.
     */
    public static AttributeSupplier.Builder m_30425_() {
        return createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.35D);
    }

    @Override
    public String getWolfTextureName() {
        // Non-null, so m_6518_ picks no variant, and without a look CustomWolfRenderer draws
        // textures/entity/black_wolf.png.
        return "black_wolf";
    }
}
