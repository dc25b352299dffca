/*
 * The tests morph through the V key, the book and the API, then check the form, the player height
 * on server and client, and the messages shown. tryMorph is checked against each refusal: unknown
 * variant, disabled vanilla animals or own designs, a per-player denial and a server-wide switch.
 * A refused morph leaves the player unmorphed. The form is shown to persist through leaving and
 * rejoining, a dimension change, death and respawn, and to round-trip through NBT and a network
 * buffer. Others tracking a player who unmorphed while out of sight are checked to see the plain
 * player again.
 */
package de.brarazo.morewolf.morph;

import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.api.MoreWolfApi;
import de.brarazo.morewolf.entity.WolfLook;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import standin.Game;
import standin.Launcher;

/** Job 5: transforming, its checks, and keeping the form. */
class MorphTest {

    @Test
    void toggleKeyMorphsResizesAndSyncs() {
        ServerPlayer p = TestGame.fresh();
        // A morphed player is 0.85 high on server and client, and 1.8 again after unmorphing.
        assertEquals(List.of("[action bar] You are now a Custom Wolf"), TestGame.run("key V"));
        assertNotNull(WolfMorphs.getMorph(TestGame.clientPlayer()));
        assertEquals(0.85f, p.m_20206_());
        assertEquals(0.85f, TestGame.clientPlayer().m_20206_());
        assertEquals(List.of("[action bar] You are yourself again"), TestGame.run("key V"));
        assertNull(WolfMorphs.getMorph(TestGame.clientPlayer()));
        assertEquals(1.8f, TestGame.clientPlayer().m_20206_());
    }

    @Test
    void tryMorphRefusesAndStrips() {
        ServerPlayer p = TestGame.fresh();
        // A design with horns, wings, three tails and a skin, used below to show what is removed
        // when fantasy parts and custom skins are off.
        WolfMorph fancy = WolfMorph.custom(WolfLook.DEFAULT.with(WolfLook.Horns.UNICORN).with(WolfLook.Wings.BAT).withTails(3).withSkin("s"));
        WolfMorph fox = WolfMorph.vanilla(VanillaForm.RED_FOX);
        try {
            assertFalse(WolfMorphs.tryMorph(p, WolfMorph.variant(new ResourceLocation("morewolf", "nope"))));
            // Each switch below stays off for the following calls, so each refusal message shows
            // which check fires first.
            MoreWolfConfig.ALLOW_VANILLA_ANIMALS.set(false);
            assertFalse(WolfMorphs.tryMorph(p, fox));
            MoreWolfConfig.ALLOW_OWN_DESIGNS.set(false);
            assertFalse(WolfMorphs.tryMorph(p, fancy));
            WolfMorphs.setAllowed(p, false);
            // Vanilla forms are still off here, yet the message is the per-player one, so the
            // per-player permission is checked before the form kind.
            assertFalse(WolfMorphs.tryMorph(p, fox));
            MoreWolfConfig.MORPH_ENABLED.set(false);
            // Likewise the server-wide switch is checked before the per-player permission.
            assertFalse(WolfMorphs.tryMorph(p, fox));
            assertEquals(List.of("[action bar] Unknown wolf", "[action bar] Vanilla animal forms are disabled on this server",
                    "[action bar] Own designs are disabled on this server", "[action bar] You are not allowed to transform",
                    "[action bar] Transforming is disabled on this server"), Game.shown);
            assertNull(WolfMorphs.getMorph(p));
            MoreWolfConfig.MORPH_ENABLED.set(true);
            MoreWolfConfig.ALLOW_OWN_DESIGNS.set(true);
            MoreWolfConfig.ALLOW_FANTASY.set(false);
            MoreWolfConfig.ALLOW_CUSTOM_SKINS.set(false);
            WolfMorphs.setAllowed(p, true);
            // The fancy design is accepted, but its look comes out as the plain default.
            assertTrue(WolfMorphs.tryMorph(p, fancy));
            assertEquals(WolfLook.DEFAULT, WolfMorphs.getMorph(p).look());
        } finally {
            // Every switch is set back to true, the value the tests assume as default.
            for (var v : List.of(MoreWolfConfig.MORPH_ENABLED, MoreWolfConfig.ALLOW_OWN_DESIGNS, MoreWolfConfig.ALLOW_FANTASY,
                    MoreWolfConfig.ALLOW_CUSTOM_SKINS, MoreWolfConfig.ALLOW_VANILLA_ANIMALS)) v.set(true);
        }
    }

    @Test
    void formKeptThroughLoginRespawnAndDimensionChange() {
        ServerPlayer p = TestGame.fresh();
        // Picks the Timber Wolf in the Pack page of the book and morphs into it.
        TestGame.run("key G", "click Pack", "click Timber Wolf", "click Morph");
        WolfMorph morph = WolfMorphs.getMorph(p);
        assertEquals(new ResourceLocation("morewolf", "timber_wolf"), morph.variantId());
        TestGame.run("leave");
        assertNull(TestGame.clientPlayer());
        // After each event the same form and morphed height must hold; the event line is passed as
        // assertion message.
        for (String line : List.of("rejoin", "dimension minecraft:the_nether", "fall 40", "respawn")) {
            TestGame.run(line);
            assertEquals(morph, WolfMorphs.getMorph(TestGame.clientPlayer()), line);
            assertEquals(0.85f, TestGame.clientPlayer().m_20206_(), line);
        }
        // The fall of 40 killed the player before the respawn step.
        assertTrue(Game.shown.contains("[death] Dev"));
        assertEquals(0.85f, Launcher.player.m_20206_());
        assertEquals(50, WolfLevels.xp(Launcher.player));
        assertEquals(List.of("[action bar] You are yourself again"), TestGame.run("key V"));
    }

    @Test
    void othersSeeAnUnmorphWhenTrackingStartsAgain() {
        TestGame.fresh();
        TestGame.run("join Alex");
        // Alex is found by name among the server players.
        ServerPlayer alex = Game.players().stream().filter(p -> p.getScoreboardName().equals("Alex")).findFirst().get();
        try {
            MoreWolfApi.forceMorph(alex, "morewolf:frost_wolf");
            // Going to the nether puts Alex out of tracking, and Alex unmorphs while unseen.
            TestGame.run("dimension minecraft:the_nether");
            MoreWolfApi.unmorph(alex);
            // On return Alex renders as a player, so the unmorph is sent when tracking starts
            // again.
            assertTrue(TestGame.run("dimension minecraft:overworld", "render").contains("[render] player Alex"));
        } finally {
            // Alex is removed and a tick runs, so later tests do not see a second player.
            alex.discard();
            TestGame.run("tick");
        }
    }

    @Test
    void morphRoundTripsThroughNbtAndNetwork() {
        // One form of each kind: vanilla animal, variant and own design.
        for (WolfMorph morph : List.of(WolfMorph.vanilla(VanillaForm.SNOW_FOX), WolfMorph.variant(new ResourceLocation("morewolf", "frost_wolf")),
                WolfMorph.custom(WolfLook.DEFAULT_OWL.with(WolfLook.Aura.SOULS).withSkin("abc")))) {
            assertEquals(Optional.of(morph), WolfMorph.fromNbt(morph.toNbt()));
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            WolfMorph.writeOptional(buf, Optional.of(morph));
            // A present and an empty value go into one buffer and must read back in that order.
            WolfMorph.writeOptional(buf, Optional.empty());
            assertEquals(Optional.of(morph), WolfMorph.readOptional(buf));
            assertEquals(Optional.empty(), WolfMorph.readOptional(buf));
        }
    }
}
