package de.brarazo.morewolf.client.gui;

import de.brarazo.morewolf.ClientConfig;
import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.morph.WolfEmote;
import de.brarazo.morewolf.morph.WolfMorphs;
import de.brarazo.morewolf.morph.WolfScent;
import de.brarazo.morewolf.morph.WolfSkill;
import de.brarazo.morewolf.network.EmotePacket;
import de.brarazo.morewolf.network.ModNetwork;
import de.brarazo.morewolf.network.UseSkillPacket;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The wheel (key B, while morphed): the emotes in a ring, plus the scent
 * toggle and the owned active skills when the client config shows them.
 */
public class WheelScreen extends Screen {

    private static final WolfEmote[] EMOTES = {
            WolfEmote.SIT, WolfEmote.LIE, WolfEmote.SLEEP, WolfEmote.BEG,
            WolfEmote.GROWL, WolfEmote.HOWL, WolfEmote.PLAY
    };

    private static final int ENTRY_WIDTH = 66;
    private static final int ENTRY_HEIGHT = 18;

    // The skill last used from the wheel; the quick-skill key (R) repeats it.
    @Nullable
    private static WolfSkill lastSkill;

    public WheelScreen() {
        super(Component.m_237115_("gui.morewolf.wheel"));
    }

    @Override
    protected void m_7856_() {
        boolean scent = ClientConfig.WHEEL_SCENT.get();
        List<WolfSkill> skills = ClientConfig.WHEEL_SKILLS.get()
                ? Arrays.stream(WolfSkill.values()).filter(WolfMorphs::clientHasSkill).toList()
                : List.of();
        int count = EMOTES.length + (scent ? 1 : 0) + skills.size();
        int index = 0;
        for (WolfEmote emote : EMOTES) {
            entry(index++, count, Component.m_237115_(emote.translationKey()),
                    () -> ModNetwork.CHANNEL.sendToServer(new EmotePacket(emote)));
        }
        if (scent) {
            MedievalButton toggle = entry(index++, count, Component.m_237115_("gui.morewolf.wheel.scent"),
                    WheelScreen::toggleScent).selected(WolfScent.isActive());
            if (!MoreWolfConfig.SCENT_ENABLED.get()) {
                toggle.f_93623_ = false;
                toggle.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.morewolf.setting.off_on_server")));
            }
        }
        for (WolfSkill skill : skills) {
            entry(index++, count, Component.m_237115_(skill.translationKey()), () -> useSkill(skill));
        }
    }

    /**
     * Adds the entry at its place on an ellipse around the centre, starting at
     * the top, wider than high so the labels do not touch; a click closes the
     * wheel and runs the action.
     */
    private MedievalButton entry(int index, int count, Component label, Runnable action) {
        double angle = 2 * Math.PI * index / count - Math.PI / 2;
        int x = (int) (f_96543_ / 2 + Math.cos(angle) * 132) - ENTRY_WIDTH / 2;
        int y = (int) (f_96544_ / 2 + Math.sin(angle) * 75) - ENTRY_HEIGHT / 2;
        return m_142416_(new MedievalButton(x, y, ENTRY_WIDTH, ENTRY_HEIGHT, label, b -> {
            f_96541_.m_91152_(null);
            action.run();
        }));
    }

    private static void toggleScent() {
        Minecraft mc = Minecraft.m_91087_();
        boolean on = WolfScent.toggle(mc.f_91074_);
        mc.f_91074_.m_5661_(Component.m_237115_(on ? "message.morewolf.scent_on" : "message.morewolf.scent_off"), true);
    }

    private static void useSkill(WolfSkill skill) {
        lastSkill = skill;
        ModNetwork.CHANNEL.sendToServer(new UseSkillPacket(skill));
    }

    /** Key R: the skill last used from the wheel, before that the first owned active one. */
    public static void useQuickSkill() {
        WolfSkill skill = lastSkill != null && WolfMorphs.clientHasSkill(lastSkill) ? lastSkill
                : Arrays.stream(WolfSkill.values()).filter(WolfMorphs::clientHasSkill).findFirst().orElse(null);
        if (skill != null) {
            ModNetwork.CHANNEL.sendToServer(new UseSkillPacket(skill));
        } else {
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237115_("message.morewolf.no_quick_skill")
                    .m_130940_(ChatFormatting.GRAY), true);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 4, 0xFFE9A8);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
