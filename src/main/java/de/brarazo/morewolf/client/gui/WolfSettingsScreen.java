/*
 * Builds the settings page: four toggle buttons on the left page and wrapped explanation
 * paragraphs on the right. Emote hold and night vision are player settings; each sends a toggle
 * packet to the server and mirrors the new value locally at once. The two wheel toggles only flip
 * client config values. Every handler calls m_232761_ after changing a value, and initPage
 * re-reads the current values for labels and selected marks.
 */
package de.brarazo.morewolf.client.gui;

import de.brarazo.morewolf.ClientConfig;
import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.morph.WolfMorphs;
import de.brarazo.morewolf.network.ModNetwork;
import de.brarazo.morewolf.network.ToggleEmoteHoldPacket;
import de.brarazo.morewolf.network.ToggleNightVisionPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

/** The Settings tab: toggles for morph and wheel features. */
public class WolfSettingsScreen extends WolfBookScreen {

    public WolfSettingsScreen() {
        super(Tab.SETTINGS);
    }

    private static Component state(boolean on) {
        return Component.m_237115_(on ? "gui.morewolf.on" : "gui.morewolf.off");
    }

    @Override
    protected void initPage() {
        int lx = leftPageX();
        // keepEmote is read once per page setup. The handler writes its inverse locally right
        // after sending the toggle packet, so the label matches the requested state without
        // waiting for a reply.
        boolean keepEmote = WolfMorphs.emoteHold(f_96541_.f_91074_);
        m_142416_(new MedievalButton(lx, top + 16, PAGE_WIDTH, 20,
                Component.m_237110_("gui.morewolf.setting.emote_hold", state(keepEmote)), b -> {
            ModNetwork.CHANNEL.sendToServer(new ToggleEmoteHoldPacket());
            WolfMorphs.setClientEmoteHold(!keepEmote);
            m_232761_();
        }).selected(keepEmote));

        boolean night = WolfMorphs.nightVision(f_96541_.f_91074_);
        MedievalButton night_vision = new MedievalButton(lx, top + 42, PAGE_WIDTH, 20,
                Component.m_237110_("gui.morewolf.setting.night_vision", state(night)), b -> {
            ModNetwork.CHANNEL.sendToServer(new ToggleNightVisionPacket());
            WolfMorphs.setClientNightVision(!night);
            m_232761_();
        }).selected(night);
        // When the server's NIGHT_VISION config is false, the button is disabled with an
        // explanatory tooltip, though its label still shows the player's own value.
        if (!MoreWolfConfig.NIGHT_VISION.get()) {
            night_vision.f_93623_ = false;
            night_vision.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.morewolf.setting.off_on_server")));
        }
        m_142416_(night_vision);

        // Client-only settings: each click writes the opposite of the current value, and no packet
        // is sent.
        net.minecraftforge.common.ForgeConfigSpec.BooleanValue wheelScent = ClientConfig.WHEEL_SCENT;
        m_142416_(new MedievalButton(lx, top + 68, PAGE_WIDTH, 20,
                Component.m_237110_("gui.morewolf.setting.wheel_scent", state(wheelScent.get())), b -> {
            wheelScent.set(!wheelScent.get());
            m_232761_();
        }).selected(wheelScent.get()));

        net.minecraftforge.common.ForgeConfigSpec.BooleanValue wheelSkills = ClientConfig.WHEEL_SKILLS;
        m_142416_(new MedievalButton(lx, top + 94, PAGE_WIDTH, 20,
                Component.m_237110_("gui.morewolf.setting.wheel_skills", state(wheelSkills.get())), b -> {
            wheelSkills.set(!wheelSkills.get());
            m_232761_();
        }).selected(wheelSkills.get()));
    }

    @Override
    protected void renderPage(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderLevel(graphics, leftPageX(), top + 174);
        int rx = rightPageX();
        // The first info text gets EMOTE_MOVE_TOLERANCE with one decimal; its returned y places
        // the second paragraph 8px below its last line.
        int y = paragraph(graphics, Component.m_237110_("gui.morewolf.setting.emote_hold.info",
                String.format("%.1f", MoreWolfConfig.EMOTE_MOVE_TOLERANCE.get())), rx, top + 16);
        paragraph(graphics, Component.m_237115_("gui.morewolf.setting.night_vision.info"), rx, y + 8);
    }

    private int paragraph(GuiGraphics graphics, Component text, int x, int y) {
        for (net.minecraft.util.FormattedCharSequence line : f_96547_.m_92923_(text, PAGE_WIDTH)) {
            graphics.m_280649_(f_96547_, line, x, y, INK_LIGHT, false);
            y += 10;
        }
        return y;
    }
}
