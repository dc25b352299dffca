/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** The damage sources of a level. */
public class DamageSources {

    /** freeze: frozen (powder snow, frost) — bypasses armour */
    public DamageSource m_269109_() {
        return new DamageSource("freeze", true, false, null);
    }

    public DamageSource fall() {
        return new DamageSource("fall", true, false, null);
    }

    public DamageSource generic() {
        return new DamageSource("generic", false, false, null);
    }

    public DamageSource inFire() {
        return new DamageSource("inFire", false, true, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", false, false, player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", false, false, mob);
    }
}
