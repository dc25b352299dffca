/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

/** An egg that spawns an entity; two tint colours (background, spots). */
public class SpawnEggItem extends Item {
    private final int backgroundColor;
    private final int highlightColor;
    @Nullable
    private final EntityType<?> defaultType;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        // The game also records the egg under its entity type; this stub keeps no such table.
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** getColor(tintIndex): the background for layer 0, the highlight otherwise. */
    public int m_43211_(int tintIndex) {
        return tintIndex == 0 ? this.backgroundColor : this.highlightColor;
    }

    /** getDefaultType() (Forge): the entity this egg spawns when its tag names none. */
    protected EntityType<?> getDefaultType() {
        return this.defaultType;
    }

    /** getType(tag): the entity named by the tag's EntityTag.id, else the default type. */
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        if (tag != null && tag.m_128425_("EntityTag", 10)) {
            CompoundTag entityTag = tag.m_128469_("EntityTag");
            if (entityTag.m_128425_("id", 8)) {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.m_7745_(ResourceLocation.m_135820_(entityTag.m_128461_("id")));
                if (type != null) {
                    return type;
                }
            }
        }
        return this.getDefaultType();
    }

    /** Uses the egg on a block: spawns its entity there, born with the stack's EntityTag (null if it spawns none). */
    @Nullable
    public Entity spawn(ServerLevel level, ItemStack stack, BlockPos pos) {
        CompoundTag tag = stack.m_41783_();
        CompoundTag entityTag = tag != null && tag.m_128425_("EntityTag", 10) ? tag.m_128469_("EntityTag") : null;
        return this.m_43228_(tag).spawn(level, entityTag, pos, MobSpawnType.SPAWN_EGG);
    }
}
