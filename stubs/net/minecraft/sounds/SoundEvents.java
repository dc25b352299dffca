/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds the mod plays, registered under their ids. */
public final class SoundEvents {
    /** BAT_AMBIENT */
    public static final SoundEvent f_11731_ = register("entity.bat.ambient");
    /** CAT_AMBIENT */
    public static final SoundEvent f_11785_ = register("entity.cat.ambient");
    /** CAT_HISS */
    public static final SoundEvent f_11789_ = register("entity.cat.hiss");
    /** CAT_BEG_FOR_FOOD */
    public static final SoundEvent f_11790_ = register("entity.cat.beg_for_food");
    /** CAT_PURR */
    public static final SoundEvent f_11792_ = register("entity.cat.purr");
    /** DOLPHIN_AMBIENT */
    public static final SoundEvent f_11799_ = register("entity.dolphin.ambient");
    /** DOLPHIN_PLAY */
    public static final SoundEvent f_11806_ = register("entity.dolphin.play");
    /** DONKEY_AMBIENT */
    public static final SoundEvent f_11809_ = register("entity.donkey.ambient");
    /** DONKEY_ANGRY */
    public static final SoundEvent f_11810_ = register("entity.donkey.angry");
    /** ENDERMAN_TELEPORT */
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    /** FOX_AGGRO */
    public static final SoundEvent f_11943_ = register("entity.fox.aggro");
    /** FOX_AMBIENT */
    public static final SoundEvent f_11944_ = register("entity.fox.ambient");
    /** FOX_SCREECH */
    public static final SoundEvent f_11949_ = register("entity.fox.screech");
    /** FOX_SLEEP */
    public static final SoundEvent f_11950_ = register("entity.fox.sleep");
    /** FOX_SNIFF */
    public static final SoundEvent f_11951_ = register("entity.fox.sniff");
    /** PARROT_AMBIENT */
    public static final SoundEvent f_12188_ = register("entity.parrot.ambient");
    /** PLAYER_LEVELUP */
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    /** RABBIT_AMBIENT */
    public static final SoundEvent f_12297_ = register("entity.rabbit.ambient");
    /** RABBIT_ATTACK */
    public static final SoundEvent f_12298_ = register("entity.rabbit.attack");
    /** RABBIT_JUMP */
    public static final SoundEvent f_12354_ = register("entity.rabbit.jump");
    /** TURTLE_AMBIENT_LAND */
    public static final SoundEvent f_12530_ = register("entity.turtle.ambient_land");
    /** WOLF_GROWL */
    public static final SoundEvent f_12619_ = register("entity.wolf.growl");
    /** WOLF_HOWL */
    public static final SoundEvent f_12620_ = register("entity.wolf.howl");
    /** WOLF_PANT */
    public static final SoundEvent f_12622_ = register("entity.wolf.pant");
    /** WOLF_WHINE */
    public static final SoundEvent f_12625_ = register("entity.wolf.whine");
    /** PLAYER_HURT_FREEZE */
    public static final SoundEvent f_144200_ = register("entity.player.hurt_freeze");
    /** FROG_AMBIENT */
    public static final SoundEvent f_215690_ = register("entity.frog.ambient");
    /** FROG_TONGUE */
    public static final SoundEvent f_215697_ = register("entity.frog.tongue");

    /**
     * Unlike the game's SoundEvents, which registers every vanilla sound when the class loads,
     * this stub registers only the sounds listed above, so any other vanilla sound id is absent
     * from the sound registry here.
     */
    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.m_262824_(id));
    }
}
