/*
 * The tests read XP through WolfLevels while kills happen by command, by a tamed wolf's attack, or
 * under changed MoreWolfConfig values, and they check the level curve and its chat messages.
 * Config values changed inside a test are set back in finally so later tests see the defaults.
 */
package de.brarazo.morewolf.morph;

import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.TestGame;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import standin.Game;

/** Job 9: XP from kills, the level curve and level-up messages. */
class LevelsTest {

    /**
     * Runs the spawn command, takes the second word of its first output line, drops its first
     * character and parses the rest as the entity id to look up; a word "#12" gives entity 12.
     */
    static LivingEntity spawn(String id) {
        String line = TestGame.run("spawn " + id).get(0);
        return (LivingEntity) Game.serverLevel.getEntity(Integer.parseInt(line.split(" ")[1].substring(1)));
    }

    @Test
    void killsWhileMorphedGiveXp() {
        ServerPlayer p = TestGame.fresh();
        // A kill in human form leaves XP at 50; the morphed fox kill after V adds 5.
        TestGame.run("kill #" + spawn("minecraft:fox").m_19879_());
        assertEquals(50, WolfLevels.xp(p));
        TestGame.run("key V");
        // 150 in the message is the total where level 2 begins, as levelForXp(150) below confirms.
        assertEquals(List.of("[action bar] +5 XP (level 1, 55/150)"), TestGame.run("kill #" + spawn("minecraft:fox").m_19879_()));
        LivingEntity wolf = spawn("minecraft:wolf");
        TestGame.run("tame #" + wolf.m_19879_());
        // The fox dies from the tamed wolf's attack, and the wolf's owner still gains 5 XP, from
        // 55 to 60.
        spawn("minecraft:fox").m_6469_(Game.serverLevel.m_269111_().mobAttack(wolf), Float.MAX_VALUE);
        assertEquals(60, WolfLevels.xp(p));
        try {
            MoreWolfConfig.XP_MULTIPLIER.set(3.0);
            // With the multiplier at 3, the void wolf kill raises XP from 60 to 120, so 60 XP are
            // added.
            TestGame.run("kill #" + spawn("morewolf:void_wolf").m_19879_());
            assertEquals(120, WolfLevels.xp(p));
            MoreWolfConfig.LEVELING_ENABLED.set(false);
            // With leveling off, the kill adds nothing.
            TestGame.run("kill #" + spawn("minecraft:fox").m_19879_());
            assertEquals(120, WolfLevels.xp(p));
        } finally {
            MoreWolfConfig.XP_MULTIPLIER.set(1.0);
            MoreWolfConfig.LEVELING_ENABLED.set(true);
        }
    }

    @Test
    void levelCurvePointsAndTiers() {
        ServerPlayer p = TestGame.fresh();
        // Level 1 starts at 50 XP and level 2 at 150; even the largest int maps to level 30, the
        // cap.
        assertArrayEquals(new int[] {0, 1, 1, 2, 30}, new int[] {WolfLevels.levelForXp(49), WolfLevels.levelForXp(50),
                WolfLevels.levelForXp(149), WolfLevels.levelForXp(150), WolfLevels.levelForXp(Integer.MAX_VALUE)});
        WolfLevels.addXp(p, 3850);
        // One addXp call from 50 to 3900 jumps to level 12 and prints the level, the points gained
        // and two newly opened tiers as separate lines.
        assertEquals(List.of("[action bar] +3850 XP (level 12, 3900/4550)", "[chat] Wolf level 12!", "[chat] +6 skill point(s)",
                "[chat] Skill tier 2 is open", "[chat] Skill tier 3 is open"), Game.shown);
        // Asking for level 100 yields level 30, with XP set to 23250.
        WolfLevels.setLevel(p, 100);
        assertEquals(30, WolfLevels.level(p));
        assertEquals(23250, WolfLevels.xp(p));
    }
}
