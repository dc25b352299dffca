/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

/** The kinds of synced entity values. */
public final class EntityDataSerializers {
    /** BYTE */
    public static final EntityDataSerializer<Byte> f_135027_ = value -> value;
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = value -> value;
    /** FLOAT */
    public static final EntityDataSerializer<Float> f_135029_ = value -> value;
    /** STRING */
    public static final EntityDataSerializer<String> f_135030_ = value -> value;
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = value -> value;
    /** OPTIONAL_UUID */
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = value -> value;
}
