/*
 * Checks how morphed players are drawn on the client, mostly by running launcher lines through
 * TestGame.run and searching the text the game showed. Morphing through the wolf book switches the
 * renderer and hides the hands. A morphed player's name tag follows the nameTags config and
 * scoreboard team visibility. CustomWolfRenderer hands off to a renderer chosen by variant or look
 * model, and keeps the job itself for a species wolf.
 */
package de.brarazo.morewolf.client;

import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.api.MoreWolfApi;
import de.brarazo.morewolf.client.renderer.CustomWolfRenderer;
import de.brarazo.morewolf.client.renderer.LookWolfRenderer;
import de.brarazo.morewolf.client.renderer.VariantWolfRenderer;
import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.init.EntityInit;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.*;

import standin.Game;

/** Job 14: morphed players render as their form. */
class RenderingTest {

    /**
     * The line a render pass shows when it draws the name tag of the player joined as Tagged.
     */
    static final String TAG = "[render] name tag Tagged";

    /**
     * True only when a single shown line holds every part; parts spread over different lines do
     * not count.
     */
    static boolean shows(List<String> shown, String... parts) {
        return shown.stream().anyMatch(line -> List.of(parts).stream().allMatch(line::contains));
    }

    /**
     * Runs status and looks for the exact line that reports hidden hands.
     */
    static boolean handHidden() {
        return TestGame.run("status").contains("[render] hands hidden");
    }

    @Test
    void morphedPlayersRenderAsTheirForm() {
        ServerPlayer player = TestGame.fresh();
        assertFalse(handHidden());
        // Opens the book with G, picks Frost Wolf, morphs, closes the book, then asks for status.
        List<String> shown = TestGame.run("key G", "click Frost Wolf", "click Morph", "close", "status");
        assertTrue(shows(shown, "by LookWolfRenderer, model NobleWolfModel"), shown.toString());
        assertTrue(handHidden());
        MoreWolfApi.forceMorph(player, "morewolf:vanilla_moon_fox");
        // A tick runs before status, and the status output must then name the moon fox renderer
        // and its texture.
        assertTrue(shows(TestGame.run("tick", "status"), "Fox by MoonFoxRenderer", "moon_fox.png"));
    }

    @Test
    void nameTagsFollowConfigAndTeam() {
        TestGame.fresh();
        TestGame.run("join Tagged");
        ServerPlayer other = (ServerPlayer) Game.players().stream().filter(p -> p.getScoreboardName().equals("Tagged")).findFirst().get();
        MoreWolfApi.forceMorph(other, "morewolf:frost_wolf");
        Scoreboard scoreboard = Game.clientLevel.getScoreboard();
        PlayerTeam team = scoreboard.addPlayerTeam("hidden");
        // The "hidden" team hides name tags from players outside that team.
        team.setNameTagVisibility(Team.Visibility.HIDE_FOR_OTHER_TEAMS);
        try {
            // No one is in a team yet, so the tag shows.
            assertTrue(TestGame.run("tick", "render").contains(TAG));
            scoreboard.addPlayerToTeam("Tagged", team);
            // The morphed player is now in "hidden", but the viewer is in no team, and the tag is
            // still expected to show.
            assertTrue(TestGame.run("render").contains(TAG));
            // Once the viewer, Dev, joins a different team, the tag must disappear.
            scoreboard.addPlayerToTeam("Dev", scoreboard.addPlayerTeam("other"));
            assertFalse(TestGame.run("render").contains(TAG));
            // Switching nameTags to ALWAYS brings the tag back despite the team rule.
            assertTrue(TestGame.run("config common nameTags ALWAYS", "render").contains(TAG));
        } finally {
            // Puts nameTags back to TEAM, empties both teams and removes the extra player, so
            // later tests do not see them.
            TestGame.run("config common nameTags TEAM");
            scoreboard.removePlayerFromTeam("Tagged");
            scoreboard.removePlayerFromTeam("Dev");
            other.discard();
            TestGame.run("tick");
        }
    }

    @Test
    void rendererChosenByLookVariantOrSpecies() {
        TestGame.fresh();
        CustomWolfEntity wolf = EntityInit.CUSTOM_WOLF.get().create(Game.clientLevel);
        // The dispatcher returns a CustomWolfRenderer for the custom wolf, and rendererFor then
        // chooses a renderer per wolf.
        CustomWolfRenderer renderer = (CustomWolfRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(wolf);
        wolf.setVariant(new ResourceLocation("morewolf", "timber_wolf"));
        // timber_wolf carries no look, since WolfVariantsTest finds no client look for it, so the
        // variant renderer is chosen.
        assertInstanceOf(VariantWolfRenderer.class, renderer.rendererFor(wolf));
        wolf.setVariant(new ResourceLocation("morewolf", "frost_wolf"));
        assertEquals(WolfLook.Model.NOBLE, wolf.getLook().model());
        for (WolfLook.Model model : WolfLook.Model.values()) {
            wolf.setLook(WolfLook.DEFAULT.with(model));
            // For each model, the class name from the look renderer's m_7200_ must start with the
            // model name in upper case, as NobleWolfModel does for NOBLE.
            String drawn = ((LookWolfRenderer) renderer.rendererFor(wolf)).m_7200_().getClass().getSimpleName();
            assertTrue(drawn.toUpperCase().startsWith(model.name()), drawn);
        }
        // A void wolf has no variant, so the renderer returns itself.
        assertSame(renderer, renderer.rendererFor(EntityInit.VOID_WOLF.get().create(Game.clientLevel)));
    }
}
