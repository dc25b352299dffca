/*
 * The tests learn skills through the book or WolfSkills.learn and use them from the wheel, the R
 * key or WolfSkills.use, reading results from the messages in Game.shown. They check each learning
 * gate in the order it fires, that passives apply only while morphed, and how Hunting Fever
 * shortens the Pounce cooldown. The shown helper captures just the messages one action adds.
 */
package de.brarazo.morewolf.morph;

import static de.brarazo.morewolf.morph.SkillNode.*;
import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.TestGame;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;

import standin.Game;

/** Job 8: skills learned in the book, used from the wheel and key R; their gates, cooldowns and passives. */
class SkillsTest {

    /**
     * List.copyOf keeps the slice fixed, so later messages do not show up in it.
     */
    static List<String> shown(Runnable action) {
        int from = Game.shown.size();
        action.run();
        return List.copyOf(Game.shown.subList(from, Game.shown.size()));
    }

    /**
     * Removes an effect from the player first, then returns the attribute's current value, so that
     * effect does not enter the comparison.
     */
    static double attack(ServerPlayer p) {
        p.m_21195_(MobEffects.f_19600_);
        return p.m_21051_(Attributes.f_22281_).m_22135_();
    }

    @Test
    void learnInBookUseFromWheelAndQuickKey() {
        ServerPlayer p = TestGame.fresh();
        // Level 5 meets the level Pounce needs.
        WolfLevels.setLevel(p, 5);
        try {
            List<String> shown = TestGame.run("tick 120", "key V", "key G", "click Skills", "click Claws I", "click Pounce",
                    "close", "config client wheelSkills true", "key B", "click Pounce", "key R");
            assertEquals(Set.of(CLAWS_1, POUNCE), WolfSkills.owned(p));
            assertTrue(shown.contains("[action bar] Pounce"), shown::toString);
            // The R use comes right after the wheel use, so it only reports the cooldown.
            assertTrue(shown.get(shown.size() - 1).startsWith("[action bar] Pounce is ready in "), shown::toString);
            assertEquals(2.0, attack(p));
            // passives only while morphed
            TestGame.run("key V", "tick 20");
            assertEquals(1.0, attack(p));
            assertEquals(List.of("[action bar] You are not transformed"), TestGame.run("key R"));
        } finally {
            TestGame.run("config client wheelSkills false");
        }
    }

    @Test
    void gatesCheckDisabledPreviousLevelAndPoints() {
        ServerPlayer p = TestGame.fresh();
        // Shadow Dash is disabled on the server, which is checked before anything else.
        assertEquals(List.of("[action bar] This skill is disabled on this server"), learn(p, SHADOW_DASH));
        assertEquals(List.of("[action bar] Learn the previous skill of this branch first"), learn(p, POUNCE));
        assertEquals(List.of("[action bar] Learned Claws I"), learn(p, CLAWS_1));
        assertEquals(List.of("[action bar] Needs level 5"), learn(p, POUNCE));
        assertEquals(List.of("[action bar] Not enough skill points"), learn(p, THICK_FUR_1));
        WolfLevels.setLevel(p, 12);
        learn(p, SWIFT_PAWS_1);
        // the disabled Shadow Dash is skipped as requirement
        assertEquals(List.of("[action bar] Learned Swift Paws II"), learn(p, SWIFT_PAWS_2));
        assertEquals(3, WolfSkills.freePoints(p));
    }

    private static List<String> learn(ServerPlayer p, SkillNode node) {
        return shown(() -> WolfSkills.learn(p, node));
    }

    @Test
    void cooldownsHalvedByHuntingFever() {
        ServerPlayer p = TestGame.fresh();
        // Granting skips the book's gates.
        WolfSkills.grant(p, EnumSet.of(POUNCE));
        TestGame.run("tick 120");
        assertEquals(List.of("[action bar] You are not transformed"), shown(() -> WolfSkills.use(p, WolfSkill.POUNCE)));
        TestGame.run("key V");
        assertEquals(List.of("[action bar] Pounce"), shown(() -> WolfSkills.use(p, WolfSkill.POUNCE)));
        // Used again at once, Pounce reports 6 s left.
        assertEquals(List.of("[action bar] Pounce is ready in 6 s"), shown(() -> WolfSkills.use(p, WolfSkill.POUNCE)));
        WolfSkills.grant(p, EnumSet.of(HUNTING_FEVER));
        TestGame.run("tick 120");
        assertEquals(List.of("[action bar] Pounce"), shown(() -> WolfSkills.use(p, WolfSkill.POUNCE)));
        TestGame.run("tick 40");
        // With Hunting Fever the cooldown is halved from 6 s to 3 s; after 40 ticks, 2 s, 1 s is
        // left.
        assertEquals(List.of("[action bar] Pounce is ready in 1 s"), shown(() -> WolfSkills.use(p, WolfSkill.POUNCE)));
        // Skills not owned are refused by name.
        assertEquals(List.of("[action bar] You have not learned Howl"), shown(() -> WolfSkills.use(p, WolfSkill.HOWL)));
    }
}
