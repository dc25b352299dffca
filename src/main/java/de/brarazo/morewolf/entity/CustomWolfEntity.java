/*
 * Keeps the state that lets one wolf class show many variants: the variant id, emote and three
 * pose flags live in synced entity data, while a directly set look is a plain field. setVariant
 * stores the id and rebases stats from WolfVariants, and getLook resolves what the renderer draws.
 * m_6518_ picks a variant on first spawn, and the tag methods carry the id across saves.
 * Subclasses that return a texture name are never given a variant at spawn.
 */
package de.brarazo.morewolf.entity;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.morph.WolfEmote;
import de.brarazo.morewolf.network.SyncWolfVariantsPacket;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The custom wolf of the data-driven variants (EntityInit.CUSTOM_WOLF) and the base of the seven
 * fixed species. Variant, emote and poses are synced to clients; the variant is saved as "Variant".
 */
public class CustomWolfEntity extends Wolf {

    /**
     * The keys are defined on this class and shared by its subclasses; m_8097_ gives each key its
     * starting value.
     */
    private static final EntityDataAccessor<String> VARIANT = SynchedEntityData.m_135353_(CustomWolfEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Integer> EMOTE = SynchedEntityData.m_135353_(CustomWolfEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> CRAWLING = SynchedEntityData.m_135353_(CustomWolfEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SWIMMING_POSE = SynchedEntityData.m_135353_(CustomWolfEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(CustomWolfEntity.class, EntityDataSerializers.f_135035_);

    /** A look set directly (disguises, book previews); wins over the variant's look. */
    @Nullable
    private WolfLook look;

    public CustomWolfEntity(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /**
     * Die Textur als String wird returned
     */
    @Nullable
    public String getWolfTextureName() {
        return null; // the custom wolf: its variant or look decides
    }

    /**
     * Die gemeinsamen Eigenschaften, wie Angriffsschaden und Verfolgungsreichweite
     */
    public static AttributeSupplier.Builder createBaseAttributes() {
        // Starts from the vanilla wolf builder with f_22281_ at 4 and f_22277_ at 20; species
        // builders chain their own values after these.
        return Wolf.m_30425_()
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22277_, 20.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // An empty string stands for no variant; getVariantId turns it back into null.
        this.f_19804_.m_135372_(VARIANT, "");
        // 0 selects the first WolfEmote constant, since the emote is kept as an ordinal.
        this.f_19804_.m_135372_(EMOTE, 0);
        this.f_19804_.m_135372_(CRAWLING, false);
        this.f_19804_.m_135372_(SWIMMING_POSE, false);
        this.f_19804_.m_135372_(FLYING, false);
    }

    @Nullable
    public ResourceLocation getVariantId() {
        String id = this.f_19804_.m_135370_(VARIANT);
        return id.isEmpty() ? null : ResourceLocation.m_135820_(id);
    }

    /** Takes the variant's max health, speed and damage as base values; health keeps its share of the max. */
    public void setVariant(@Nullable ResourceLocation id) {
        // The id is stored even when WolfVariants knows no such entry, but only a known variant
        // changes stats.
        this.f_19804_.m_135381_(VARIANT, id == null ? "" : id.toString());
        WolfVariant variant = id == null ? null : WolfVariants.get(id);
        if (variant != null) {
            // The share is taken before the max changes and reapplied after. At 10 of 20 health it
            // is 0.5, so a variant with maxHealth 40 leaves the wolf at 0.5 × 40 = 20.
            float share = this.m_21223_() / this.m_21233_();
            this.m_21051_(Attributes.f_22276_).m_22100_(variant.maxHealth());
            this.m_21051_(Attributes.f_22279_).m_22100_(variant.movementSpeed());
            this.m_21051_(Attributes.f_22281_).m_22100_(variant.attackDamage());
            this.m_21153_(share * this.m_21233_());
        }
    }

    /** The look set directly, else the variant's (server: WolfVariants, client: the synced list); null when none. */
    @Nullable
    public WolfLook getLook() {
        ResourceLocation id = this.getVariantId();
        if (this.look != null || id == null) {
            return this.look;
        }
        // When f_46443_ is set, the look comes from SyncWolfVariantsPacket.clientLook, not from
        // WolfVariants.
        if (this.m_9236_().f_46443_) {
            return SyncWolfVariantsPacket.clientLook(id);
        }
        WolfVariant variant = WolfVariants.get(id);
        // An unknown id and a variant without a look both give null.
        return variant == null ? null : variant.look().orElse(null);
    }

    public void setLook(@Nullable WolfLook look) {
        this.look = look;
    }

    public WolfEmote getEmote() {
        // The stored int indexes WolfEmote.values(), so reordering WolfEmote changes which emote a
        // stored value means.
        return WolfEmote.values()[this.f_19804_.m_135370_(EMOTE)];
    }

    public void setEmote(WolfEmote emote) {
        this.f_19804_.m_135381_(EMOTE, emote.ordinal());
    }

    public boolean isCrawling() {
        return this.f_19804_.m_135370_(CRAWLING);
    }

    public void setCrawling(boolean crawling) {
        this.f_19804_.m_135381_(CRAWLING, crawling);
    }

    public boolean isSwimmingPose() {
        return this.f_19804_.m_135370_(SWIMMING_POSE);
    }

    public void setSwimmingPose(boolean swimming) {
        this.f_19804_.m_135381_(SWIMMING_POSE, swimming);
    }

    public boolean isFlying() {
        return this.f_19804_.m_135370_(FLYING);
    }

    public void setFlying(boolean flying) {
        this.f_19804_.m_135381_(FLYING, flying);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ResourceLocation variant = this.getVariantId();
        if (variant != null) {
            // Only a set variant is written; a wolf without one saves no key.
            tag.m_128359_("Variant", variant.toString());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Variant")) {
            // Loading goes through setVariant, so the variant's stats and health share are applied
            // again; a tag without the key leaves the variant empty.
            this.setVariant(ResourceLocation.m_135820_(tag.m_128461_("Variant")));
        }
    }

    /** Spawn placement rule: naturalSpawning on, a variant for the biome, and the vanilla animal rule. */
    public static boolean checkSpawnRules(EntityType<CustomWolfEntity> type, ServerLevelAccessor level,
                                          MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The && chain stops at the first false test, so with natural spawning off the biome is
        // never checked.
        return MoreWolfConfig.NATURAL_SPAWNING.get() && WolfVariants.anyCanSpawnIn(level.m_204166_(pos))
                && Animal.m_218104_(type, level, spawnType, pos, random);
    }

    /** A custom wolf without variant takes one: natural spawns by biome, eggs any. */
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Only the custom wolf itself, with a null texture name and no variant yet, gets one;
        // species wolves and wolves that already carry a variant are left as they are.
        if (this.getWolfTextureName() == null && this.getVariantId() == null) {
            this.setVariant(switch (spawnType) {
                case NATURAL, CHUNK_GENERATION -> WolfVariants.pickForBiome(level.m_204166_(this.m_20183_()), this.m_217043_());
                case SPAWN_EGG, DISPENSER -> WolfVariants.pickAny(this.m_217043_());
                // Other spawn types pass null, which stores an empty id and leaves stats
                // untouched.
                default -> null;
            });
        }
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The look is resolved only where f_46443_ is set; elsewhere it stays null and
        // WolfAura.tick is skipped.
        WolfLook look = this.m_9236_().f_46443_ ? this.getLook() : null;
        if (look != null) {
            WolfAura.tick(this, look);
        }
    }
}
