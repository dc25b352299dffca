/*
 * Drives the wolf book the way a player would, with key and click lines run through TestGame.run,
 * and checks the results on the server player and on the client player. It covers learning a skill
 * and morphing from the Animals and Pack tabs. It also covers editing the fox and wolf designs,
 * the Settings toggles, animal names under a Turkish locale, and the Morph buttons going inactive
 * without permission. Designs, settings and permission are restored in finally blocks, because the
 * game and player carry over between tests.
 */
package de.brarazo.morewolf.client.gui;

import static de.brarazo.morewolf.TestGame.run;
import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.entity.WolfVariants;
import de.brarazo.morewolf.morph.*;
import de.brarazo.morewolf.network.*;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.server.level.ServerPlayer;

/** Job 6: the wolf book (key G), each tab used by clicks. */
class WolfBookTest {

    /**
     * Returns the first widget on the open screen whose label starts with prefix, and fails when
     * none matches.
     */
    static AbstractWidget widget(String prefix) {
        return Minecraft.getInstance().screen.widgets().stream()
                .filter(w -> w.m_6035_().getString().startsWith(prefix)).findFirst().orElseThrow();
    }

    /**
     * Clicks a widget by its full label, for buttons whose label carries a changing value after
     * the prefix, such as Tails.
     */
    static void click(String prefix) {
        run("click " + widget(prefix).m_6035_().getString());
    }

    @Test
    void tabsLearnMorphDesignAndSave() {
        ServerPlayer p = TestGame.fresh();
        WolfLook wolf = WolfMorphs.getDesign(p), fox = WolfMorphs.getDesign(p, WolfLook.Family.FOX);
        WolfLevels.setLevel(p, 5);
        try {
            run("key G", "click Skills", "click Claws I");
            assertTrue(WolfSkills.has(p, SkillNode.CLAWS_1));
            // Both the server's record and the client's synced copy must contain the node.
            assertTrue(WolfMorphs.clientNodes().contains(SkillNode.CLAWS_1));
            run("click Animals", "click >", "click Morph");
            // One press of > moves from the first animal to the second, so the morph is
            // VanillaForm index 1; the next assertion shows that morphing also closes the book.
            assertEquals(VanillaForm.values()[1], WolfMorphs.getMorph(p).vanilla());
            assertNull(Minecraft.getInstance().screen);
            run("key G", "click Fox designer", "click Magic");
            int tails = WolfMorphs.getDesign(p, WolfLook.Family.FOX).tails();
            click("Tails");
            // Tails cycles through 1 to 9 and wraps around: 4 becomes 5, and 9 becomes 9 % 9 + 1 =
            // 1.
            assertEquals(tails % 9 + 1, WolfMorphs.getDesign(p, WolfLook.Family.FOX).tails());
            WolfLook.Accessory accessory = WolfMorphs.getDesign(p).accessory();
            run("click Look", "click Form");
            click("Accessory");
            assertNotEquals(accessory, WolfMorphs.getDesign(p).accessory());
            // The wolf design is synced, so the client player must read the same design.
            assertEquals(WolfMorphs.getDesign(p), WolfMorphs.getDesign(TestGame.clientPlayer()));
            // Takes the first variant the client received and clicks its button by display name.
            var variant = SyncWolfVariantsPacket.clientVariants.get(0).id();
            run("click Pack", "click " + WolfVariants.displayName(variant).getString(), "click Morph");
            assertEquals(variant, WolfMorphs.getMorph(p).variantId());
        } finally {
            WolfMorphs.setDesign(p, wolf);
            WolfMorphs.setDesign(p, fox);
        }
    }

    @Test
    void animalNamesReadUnderATurkishLocale() {
        TestGame.fresh();
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr-TR")); // lowercases I to a dotless i
        try {
            // Five presses of < from the first animal must land on White Rabbit, with the name
            // shown correctly under the Turkish default locale.
            assertTrue(run("key G", "click Animals", "click <", "click <", "click <", "click <", "click <", "screen").contains("[text] White Rabbit"));
        } finally {
            // The default locale is JVM-wide, so it is restored before other tests run.
            Locale.setDefault(locale);
            run("close");
        }
    }

    @Test
    void settingsFlipOnServerAndComeBack() {
        ServerPlayer p = TestGame.fresh();
        boolean night = WolfMorphs.nightVision(p), hold = WolfMorphs.emoteHold(p);
        try {
            run("key G", "click Settings");
            click("Night vision");
            click("Keep emote");
            // Each click flipped the matching setting on the server.
            assertEquals(!night, WolfMorphs.nightVision(p));
            assertEquals(!hold, WolfMorphs.emoteHold(p));
            // Sending the toggle packets again flips both settings back, and the client player
            // must then read the original values.
            ModNetwork.CHANNEL.sendToServer(new ToggleNightVisionPacket());
            ModNetwork.CHANNEL.sendToServer(new ToggleEmoteHoldPacket());
            assertEquals(night, WolfMorphs.nightVision(TestGame.clientPlayer()));
            assertEquals(hold, WolfMorphs.emoteHold(TestGame.clientPlayer()));
        } finally {
            WolfMorphs.setNightVision(p, night);
            WolfMorphs.setEmoteHold(p, hold);
        }
    }

    @Test
    void morphButtonsNeedPermission() {
        ServerPlayer p = TestGame.fresh();
        run("key G", "click Look");
        // With permission, the Morph button on the Look tab is active.
        assertTrue(widget("Morph").f_93623_);
        WolfMorphs.setAllowed(p, false);
        try {
            for (String tab : new String[] {"Pack", "Animals", "Look"}) {
                run("click " + tab);
                // On each tab the Morph button must be inactive; the tab name is the failure
                // message.
                assertFalse(widget("Morph").f_93623_, tab);
            }
        } finally {
            WolfMorphs.setAllowed(p, true);
        }
    }
}
