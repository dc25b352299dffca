/*
 * Spawns and tames a vanilla wolf, then pets it through launcher lines. It checks the head tilt,
 * healing by one point with a cooldown, and a growl with no heal or tilt while the wolf is angry.
 * It also checks that a pet with a spawn egg in hand causes no tilt.
 */
package de.brarazo.morewolf.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.init.ItemInit;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;

import standin.Game;

/** Job 13: petting tilts the wolf's head and heals a tame one, with a cooldown; angry wolves growl instead. */
class PettingTest {

    @Test
    void pettingTiltsHealsAndCoolsDown() {
        ServerPlayer p = TestGame.fresh();
        // The spawn line's second word is the wolf's id, and dropping its first character leaves
        // the number used to look up the entity.
        String id = TestGame.run("spawn minecraft:wolf").get(0).split(" ")[1];
        Wolf wolf = (Wolf) Game.serverLevel.getEntity(Integer.parseInt(id.substring(1)));
        TestGame.run("tame " + id);
        wolf.m_21153_(10);
        assertEquals(List.of("[interact] CONSUME"), TestGame.run("pet " + id));
        assertTrue(wolf.m_30429_());
        TestGame.run("pet " + id);
        // After two pets from 10, the health is only 11, so the cooldown blocked the second heal.
        assertEquals(11, wolf.m_21223_());
        TestGame.run("tick 20", "pet " + id);
        // Twenty ticks later a pet heals again, up to 12.
        assertEquals(12, wolf.m_21223_());
        TestGame.run("tick 40");
        // Forty more ticks and the tilt is over.
        assertFalse(wolf.m_30429_());
        wolf.setRemainingPersistentAngerTime(100);
        Game.serverLevel.sounds.clear();
        TestGame.run("pet " + id);
        // The angry wolf is not healed or tilted, and the first sound played is the growl being
        // checked.
        assertEquals(12, wolf.m_21223_());
        assertFalse(wolf.m_30429_());
        assertEquals(SoundEvents.f_12619_, Game.serverLevel.sounds.get(0).sound());
        wolf.setRemainingPersistentAngerTime(0);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.CUSTOM_WOLF_SPAWN_EGG.get()));
        try {
            TestGame.run("tick 40", "pet " + id);
            // Even after the cooldown, petting with a spawn egg in hand gives no tilt; the hand is
            // emptied again in finally.
            assertFalse(wolf.m_30429_());
        } finally {
            p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }
}
