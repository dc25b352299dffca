/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/** What hurt an entity: a damage type (its message id and whether armour or fire resistance apply) and who caused it. */
public class DamageSource {
    private final String msgId;
    private final boolean bypassesArmor;
    private final boolean fire;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(String msgId, boolean bypassesArmor, boolean fire, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.bypassesArmor = bypassesArmor;
        this.fire = fire;
        this.causingEntity = causingEntity;
    }

    /** getEntity: the entity responsible (the attacker, or the owner of a projectile) */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    public boolean bypassesArmor() {
        return bypassesArmor;
    }

    public boolean isFire() {
        return fire;
    }

    @Override
    public String toString() {
        return "DamageSource(" + msgId + (causingEntity == null ? "" : ", by " + causingEntity) + ")";
    }
}
