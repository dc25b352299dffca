/*
 * The test turns the scent on from the wheel and reads the render output for outlined entities and
 * their tint colours by kind. It also renders the legend overlay, and checks that a morphed player
 * gets its own tint, that leaving the range removes outlines and that unmorphing clears them all.
 * Config values are set back and WolfScent is reset in finally.
 */
package de.brarazo.morewolf.morph;

import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.api.MoreWolfApi;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import standin.Game;
import standin.ModLoader;

/** Job 12: the scent toggled in the wheel tints creatures in range by kind and shows its legend. */
class ScentTest {

    /**
     * Keeps render lines that contain "outlined" and cuts out any text from " by " up to
     * "outlined", so "entity Wolf by X outlined #E8C35A" becomes "entity Wolf #E8C35A".
     */
    private static List<String> outlines() {
        return TestGame.run("render").stream().filter(s -> s.contains("outlined")).map(s -> s.replaceAll(" by .*outlined", "")).toList();
    }

    @Test
    void wheelTogglesTintAndLegend() {
        ServerPlayer p = TestGame.fresh();
        try {
            // The second output line belongs to spawn, and its second word is the id handed to
            // tame.
            String wolf = TestGame.run("config client wheelScent true", "spawn minecraft:wolf").get(1).split(" ")[1];
            TestGame.run("tame " + wolf, "spawn minecraft:fox", "join Sniffer", "key V");
            List<ServerPlayer> players = Game.players();
            ServerPlayer other = players.get(players.size() - 1);
            // The other player is placed 3 blocks away, inside the range.
            other.setPos(p.getX() + 3, p.getY(), p.getZ());
            assertEquals(List.of("[action bar] Scent on"), TestGame.run("key B", "click Scent"));
            assertTrue(outlines().containsAll(List.of("[render] player Sniffer, outlined #4AA3E0",
                    "[render] entity Wolf #E8C35A", "[render] entity Fox #5FC060")));
            GuiGraphics graphics = new GuiGraphics();
            ModLoader.guiOverlays.get(new ResourceLocation("morewolf", "scent_legend")).render(new ForgeGui(), graphics, 0, 400, 240);
            assertEquals(List.of("Player", "Morphed player", "Your animals", "Hostile", "Peaceful", "Other"), graphics.texts);
            // Once morphed, the other player renders as the wolf entity with a tint of its own.
            MoreWolfApi.forceMorph(other, MoreWolfApi.CUSTOM);
            assertTrue(outlines().contains("[render] entity CustomWolfEntity #B070FF"));
            // With the range at 4 and the player moved 8 blocks, the wolf and fox are no longer
            // outlined.
            TestGame.run("config common range 4", "move 8 0 0");
            assertTrue(outlines().stream().noneMatch(s -> s.contains("Wolf #") || s.contains("Fox #")));
            TestGame.run("key V");
            assertEquals(List.of(), outlines());
        } finally {
            TestGame.run("config client wheelScent false", "config common range 32");
            WolfScent.reset();
        }
    }
}
