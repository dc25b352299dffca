/*
 * The tests set forms through WolfMorphs.setMorph with each family's default look, let ticks pass
 * and compare the effects the player then has. Fall damage is compared in human and cat form, the
 * water state switches the penguin perk, and the owl form sets an ability flag that unmorphing
 * clears. The night vision setting is flipped through the book settings and must change on server
 * and client alike.
 */
package de.brarazo.morewolf.morph;

import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.entity.WolfLook.Family;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

/** Job 11: the perks of each animal form, night vision by toggle and form, owl flight and the cat's soft landing. */
class PerksTest {

    /**
     * Clears all effects before ticking 20 times, so the list holds just what the form gave in
     * that time, in the order the player's effect collection yields.
     */
    private static List<MobEffect> effects(ServerPlayer p, Family family) {
        WolfMorphs.setMorph(p, WolfMorph.custom(family.defaultLook()));
        p.getActiveEffects().clear();
        TestGame.run("tick 20");
        return p.getActiveEffects().stream().map(e -> e.getEffect()).toList();
    }

    @Test
    void eachFormHasItsPerks() {
        ServerPlayer p = TestGame.fresh();
        // A fall of 10 in human form costs 7 health.
        assertEquals(List.of("[fall] health 20.0 -> 13.0"), TestGame.run("fall 10"));
        assertEquals(List.of(MobEffects.f_19611_, MobEffects.f_19596_), effects(p, Family.FOX));
        assertEquals(List.of(MobEffects.f_19611_, MobEffects.f_19603_), effects(p, Family.CAT));
        // The player is still in cat form from the call before, and the same fall costs nothing.
        assertEquals(List.of("[fall] health 13.0 -> 13.0"), TestGame.run("fall 10"));
        assertEquals(List.of(MobEffects.f_19607_), effects(p, Family.LIZARD));
        assertEquals(List.of(MobEffects.f_19603_), effects(p, Family.RABBIT));
        // The rabbit's effect has amplifier 1, one level above the base.
        assertEquals(1, p.m_21124_(MobEffects.f_19603_).getAmplifier());
        // On land the penguin gets no effect, in water one.
        assertEquals(List.of(), effects(p, Family.PENGUIN));
        TestGame.run("water on");
        assertEquals(List.of(MobEffects.f_19593_), effects(p, Family.PENGUIN));
        TestGame.run("water off");
        assertEquals(List.of(MobEffects.f_19611_, MobEffects.f_19591_), effects(p, Family.OWL));
        // The owl form sets a flag in the player's abilities; unmorphing plus 20 ticks clears it.
        assertTrue(p.m_150110_().f_35936_);
        TestGame.run("key V", "tick 20");
        assertFalse(p.m_150110_().f_35936_);
    }

    @Test
    void nightVisionToggleFlipsOnServerAndClient() {
        ServerPlayer p = TestGame.fresh();
        try {
            TestGame.run("key V", "key G", "click Settings", "click Night vision: On", "close");
            // The setting is read as off on both server and client after the click.
            assertFalse(WolfMorphs.nightVision(p));
            assertFalse(WolfMorphs.nightVision(TestGame.clientPlayer()));
            assertEquals(List.of(), effects(p, Family.WOLF));
        } finally {
            // Turned back on here so the wolf check below and later tests see it on.
            WolfMorphs.setNightVision(p, true);
        }
        assertEquals(List.of(MobEffects.f_19611_), effects(p, Family.WOLF));
    }
}
