/*
 * Each test drives the game through TestGame.run key, click, move and tick commands, then reads
 * WolfEmotes.clientEmote for the emote other clients see and Game.serverLevel.sounds for what was
 * played. The first test uses the wheel on the own player and MoreWolfApi.emote on a second player
 * forced into the tabby cat form. The second test covers held emotes, which end on movement or
 * unmorphing, and timed ones, which end on expiry. Sound lists are cleared right before an action,
 * so index 0 is that action's sound.
 */
package de.brarazo.morewolf.morph;

import static de.brarazo.morewolf.morph.WolfEmote.*;
import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.api.MoreWolfApi;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;

import standin.Game;

/** Job 10: emotes from the wheel, with form sounds, seen by others, ending on move or expiry. */
class EmotesTest {

    @Test
    void wheelEmoteHeardAndSeenByOthers() {
        ServerPlayer p = TestGame.fresh();
        // Before the V key morphs the player, opening the wheel with B only yields the refusal
        // message.
        assertEquals(List.of("[action bar] You are not transformed"), TestGame.run("key B"));
        Game.serverLevel.sounds.clear();
        TestGame.run("key V", "key B", "click Howl");
        assertEquals(HOWL, WolfEmotes.clientEmote(p.getUUID()));
        assertEquals(SoundEvents.f_12620_, Game.serverLevel.sounds.get(0).sound());
        TestGame.run("join Howler");
        List<ServerPlayer> players = Game.players();
        // The player who just joined is taken as the last entry of Game.players().
        ServerPlayer other = players.get(players.size() - 1);
        MoreWolfApi.forceMorph(other, "morewolf:vanilla_tabby_cat");
        Game.serverLevel.sounds.clear();
        assertTrue(MoreWolfApi.emote(other, "growl"));
        assertEquals(GROWL, WolfEmotes.clientEmote(other.getUUID()));
        assertEquals(SoundEvents.f_11789_, Game.serverLevel.sounds.get(0).sound());
        // After 61 ticks the growl has run out on its own, with no move or key involved.
        TestGame.run("tick 61");
        assertEquals(NONE, WolfEmotes.clientEmote(other.getUUID()));
    }

    @Test
    void heldEmotesEndOnMoveTimedOnesOnExpiry() {
        ServerPlayer p = TestGame.fresh();
        UUID id = p.getUUID();
        TestGame.run("key V");
        WolfEmotes.start(p, SIT);
        // The first move of 0.5 leaves SIT in place and the following move of 0.2 ends it, so the
        // assertions rely on this order of moves.
        TestGame.run("move 0.5 0 0");
        assertEquals(SIT, WolfEmotes.clientEmote(id));
        TestGame.run("move 0.2 0 0");
        assertEquals(NONE, WolfEmotes.clientEmote(id));
        try {
            // The finally block calls setEmoteHold(p, true), so emote hold is back on for the PLAY
            // and LIE steps below whatever the click changed.
            TestGame.run("key G", "click Settings", "click Keep emote while moving: On", "close");
            WolfEmotes.start(p, SLEEP);
            TestGame.run("move 0.1 0 0");
            assertEquals(NONE, WolfEmotes.clientEmote(id));
        } finally {
            WolfMorphs.setEmoteHold(p, true);
        }
        WolfEmotes.start(p, PLAY);
        // PLAY survives a move of 2 and 48 ticks, then ends within 2 more ticks: movement does not
        // stop it and its timer runs out at 49 or 50 ticks.
        TestGame.run("move 2 0 0", "tick 48");
        assertEquals(PLAY, WolfEmotes.clientEmote(id));
        TestGame.run("tick 2");
        assertEquals(NONE, WolfEmotes.clientEmote(id));
        WolfEmotes.start(p, LIE);
        // Unmorphing with V, plus one tick, clears a held emote too.
        TestGame.run("key V", "tick 1");
        assertEquals(NONE, WolfEmotes.clientEmote(id));
    }
}
