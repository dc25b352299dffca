/*
 * The tests send /morewolf commands through TestGame.run and check their replies, the permission
 * gate, argument bounds and their effects on level, skills and the right to morph. The "op" lines
 * set the test player's permission level before and between commands.
 */
package de.brarazo.morewolf.morph;

import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.TestGame;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;

/** Job 4: the /morewolf admin command. */
class MorphCommandsTest {

    @Test
    void adminSetsLevelsSkillsAndMorphing() {
        ServerPlayer p = TestGame.fresh();
        // Level 5 corresponds to 750 XP.
        assertEquals(List.of("[command] Set the level of 1 player(s) to 5", "[command] Dev is level 5 with 750 XP"),
                TestGame.run("op 2", "/morewolf level set @s 5", "/morewolf level get @s"));
        // Index 4 presumes each of the four admin commands prints one line and "op 0" prints none,
        // so the fifth line is the refusal from key V.
        assertEquals("[action bar] You are not allowed to transform", TestGame.run("/morewolf skill grant @s howl",
                "/morewolf skill grant @s pounce", "/morewolf skill revoke @s pounce", "/morewolf deny @s", "op 0", "key V").get(4));
        // Pounce was granted, then revoked, so only Howl remains.
        assertEquals(Set.of(SkillNode.HOWL), WolfSkills.owned(p));
        TestGame.run("op 2", "/morewolf allow @s", "op 0", "key V");
        assertNotNull(WolfMorphs.getMorph(p));
        TestGame.run("op 2", "/morewolf unmorph @s");
        // The state is read from the client player, so the unmorph must have reached the client.
        assertNull(WolfMorphs.getMorph(TestGame.clientPlayer()));
    }

    @Test
    void gateBoundsAndUnknownSkill() {
        TestGame.fresh();
        // Without op the /morewolf command is not available, so the parser reports it as unknown.
        assertTrue(TestGame.run("/morewolf level get @s").get(0).startsWith("[command error] Unknown or incomplete command"));
        // The level argument accepts 1 to 100 and the XP amount at least 1.
        assertTrue(TestGame.run("op 2", "/morewolf level set @s 101", "/morewolf level addxp @s 0", "/morewolf skill grant @s bogus")
                .containsAll(List.of("[command error] Integer must not be more than 100, found 101",
                        "[command error] Integer must not be less than 1, found 0", "[command error] Unknown skill: bogus")));
        try {
            MoreWolfConfig.ADMIN_PERMISSION_LEVEL.set(3);
            // Once the required level is 3, op level 2 no longer sees the command.
            assertTrue(TestGame.run("/morewolf level get @s").get(0).startsWith("[command error] Unknown"));
        } finally {
            MoreWolfConfig.ADMIN_PERMISSION_LEVEL.set(2);
        }
    }
}
