/*
 * Exercises MoreWolfApi on a fresh player: morphing by form id, the Pre and Post morph events,
 * cancelling Pre, skill grants, the allowed flag and forceMorph. It also checks that a form set on
 * the server shows on the client, both for the local player and for a second joined player. A
 * static listener, registered once on the Forge event bus, records every WolfMorphEvent into
 * EVENTS as class name, old form and new form. While cancel is set, that listener cancels Pre
 * events.
 */
package de.brarazo.morewolf.api;

import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.TestGame;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;

import standin.Game;

/** Job 15: the API other mods call and the morph events. */
class ApiTest {
    /**
     * The list is static and shared, so the test clears it before morphing; entries read like "Pre
     * null morewolf:frost_wolf".
     */
    static final List<String> EVENTS = new ArrayList<>();
    static boolean cancel;

    static {
        MinecraftForge.EVENT_BUS.addListener((WolfMorphEvent e) -> {
            EVENTS.add(e.getClass().getSimpleName() + " " + e.getOldForm() + " " + e.getNewForm());
            // Only Pre is cancelled, and the expected list shows that a cancelled switch gets no
            // Post.
            if (cancel && e instanceof WolfMorphEvent.Pre) e.setCanceled(true);
        });
    }

    @Test
    void apiMorphsWithEventsAndSyncsToOthers() {
        ServerPlayer p = TestGame.fresh();
        EVENTS.clear();
        assertTrue(MoreWolfApi.morph(p, "morewolf:frost_wolf"));
        assertTrue(MoreWolfApi.isMorphed(p));
        assertEquals("Frost Wolf", MoreWolfApi.getFormName(p).getString());
        assertFalse(MoreWolfApi.morph(p, "morewolf:nope"));
        assertTrue(MoreWolfApi.isKnownForm(MoreWolfApi.CUSTOM) && !MoreWolfApi.isKnownForm("Bad Id"));
        // cancel is reset in finally, so a failed assertion cannot leave later morphs cancelled by
        // the static listener.
        cancel = true;
        try {
            assertFalse(MoreWolfApi.morph(p, MoreWolfApi.CUSTOM));
            assertEquals("[action bar] Something stopped your transformation", Game.shown.get(Game.shown.size() - 1));
        } finally {
            cancel = false;
        }
        assertEquals("morewolf:frost_wolf", MoreWolfApi.getForm(p));
        MoreWolfApi.unmorph(p);
        // The first two entries come from the frost morph from null, the Pre alone from the
        // cancelled switch to custom, and the last Post from the unmorph, whose new form is null;
        // the unmorph records no Pre, and the refused "nope" id records nothing.
        assertEquals(List.of("Pre null morewolf:frost_wolf", "Post null morewolf:frost_wolf", "Pre morewolf:frost_wolf morewolf:custom",
                "Post morewolf:frost_wolf null"), EVENTS);
        assertTrue(MoreWolfApi.grantSkill(p, "howl") && !MoreWolfApi.grantSkill(p, "bogus") && !MoreWolfApi.emote(p, "moonwalk"));
        assertEquals(Set.of("howl"), MoreWolfApi.getSkills(p));
        MoreWolfApi.setAllowed(p, false);
        // With allowed off, canMorph is false and morph refuses, while forceMorph on the next line
        // still succeeds.
        assertFalse(MoreWolfApi.canMorph(p) || MoreWolfApi.morph(p, "morewolf:vanilla_red_fox"));
        assertTrue(MoreWolfApi.forceMorph(p, "morewolf:vanilla_red_fox"));
        TestGame.run("join Alex");
        ServerPlayer alex = Game.players().get(Game.players().size() - 1);
        MoreWolfApi.forceMorph(alex, "morewolf:vanilla_snow_fox");
        // The second player's form is read from the client level by UUID, so the server must have
        // sent it to the client.
        assertEquals("morewolf:vanilla_snow_fox", MoreWolfApi.getForm(Game.clientLevel.getPlayerByUUID(alex.getUUID())));
        assertEquals("morewolf:vanilla_red_fox", MoreWolfApi.getForm(TestGame.clientPlayer()));
        alex.discard();
    }
}
