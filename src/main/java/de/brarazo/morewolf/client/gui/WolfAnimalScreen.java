/*
 * Builds the Animals page. The left page has one button per WolfLook.Family other than WOLF, each
 * opening a WolfDesignerScreen for that family. The right page, built only while
 * ALLOW_VANILLA_ANIMALS is set, cycles through VanillaForm values. It shows a preview entity, a
 * name, a counter and a morph button. selected indexes FORMS: the constructor starts it at the
 * current vanilla morph, and turn moves it and calls m_232761_. That call builds the page again,
 * so the morph target and the preview always match selected.
 */
package de.brarazo.morewolf.client.gui;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.client.MorphRenderer;
import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.morph.VanillaForm;
import de.brarazo.morewolf.morph.WolfMorph;

import java.util.Locale;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/**
 * The Animals tab: the designers of the other animals, and the vanilla
 * forms while the server allows them.
 */
public class WolfAnimalScreen extends WolfBookScreen {

    /**
     * Cached once; selected is an index into this array.
     */
    private static final VanillaForm[] FORMS = VanillaForm.values();

    private int selected;
    @Nullable
    private LivingEntity preview;

    public WolfAnimalScreen() {
        super(Tab.ANIMALS);
        WolfMorph current = currentMorph();
        // A morph with no vanilla form leaves selected at 0.
        if (current != null && current.vanilla() != null) {
            selected = current.vanilla().ordinal();
        }
    }

    @Override
    protected void initPage() {
        int lx = leftPageX();
        int y = top + 14;
        for (WolfLook.Family family : WolfLook.Family.values()) {
            if (family == WolfLook.Family.WOLF) continue; // the wolf designer is the Look tab
            m_142416_(new MedievalButton(lx, y, PAGE_WIDTH, 20,
                    Component.m_237115_("gui.morewolf.family." + family.name().toLowerCase(Locale.ROOT)),
                    b -> f_96541_.m_91152_(new WolfDesignerScreen(family))));
            // Buttons 20 high placed 22 apart leave a 2-pixel gap.
            y += 22;
        }
        if (!MoreWolfConfig.ALLOW_VANILLA_ANIMALS.get()) return;

        int rx = rightPageX();
        m_142416_(new MedievalButton(rx, top + 128, 24, 16, Component.m_237113_("<"), b -> turn(-1)));
        m_142416_(new MedievalButton(rx + PAGE_WIDTH - 24, top + 128, 24, 16, Component.m_237113_(">"), b -> turn(1)));
        // The target is fixed when the page is built, which is why turn has to build the page
        // again.
        WolfMorph target = WolfMorph.vanilla(FORMS[selected]);
        MedievalButton morph = new MedievalButton(rx, top + 152, PAGE_WIDTH, 19, Component.m_237115_("gui.morewolf.morph"),
                b -> requestMorph(Optional.of(target)));
        // Missing permission takes precedence and gets a tooltip; a target that is already the
        // current morph only greys the button, with no tooltip.
        if (!canMorph()) {
            morph.f_93623_ = false;
            morph.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.morewolf.no_permission")));
        } else if (target.equals(currentMorph())) {
            morph.f_93623_ = false;
        }
        m_142416_(morph);
        // Without a level, preview is null and renderPage draws no entity.
        preview = f_96541_.f_91073_ == null ? null : MorphRenderer.createAnimal(f_96541_.f_91073_, FORMS[selected]);
    }

    private void turn(int delta) {
        // Adding FORMS.length before % keeps the index non-negative: from 0 with delta -1 it gives
        // (0 - 1 + n) % n = n - 1, wrapping to the last form.
        selected = (selected + delta + FORMS.length) % FORMS.length;
        m_232761_();
    }

    @Override
    protected void renderPage(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderLevel(graphics, leftPageX(), top + 174);
        int rx = rightPageX();
        int center = rx + PAGE_WIDTH / 2;
        // The disabled message is wrapped to PAGE_WIDTH and drawn one line every 10 pixels, and
        // the carousel is skipped.
        if (!MoreWolfConfig.ALLOW_VANILLA_ANIMALS.get()) {
            int y = top + 70;
            for (net.minecraft.util.FormattedCharSequence line : f_96547_.m_92923_(
                    Component.m_237115_("message.morewolf.animals_disabled"), PAGE_WIDTH)) {
                graphics.m_280649_(f_96547_, line, rx, y, INK_LIGHT, false);
                y += 10;
            }
            return;
        }
        if (preview != null) {
            InventoryScreen.m_274545_(graphics, center, top + 106, 52,
                    center - mouseX, (top + 66) - mouseY, preview);
        }
        Component name = FORMS[selected].displayName();
        graphics.m_280614_(f_96547_, name, center - f_96547_.m_92852_(name) / 2, top + 114, INK, false);
        // The counter is 1-based: the first form reads "1 / n".
        String count = (selected + 1) + " / " + FORMS.length;
        graphics.m_280056_(f_96547_, count, center - f_96547_.m_92895_(count) / 2, top + 132, INK_LIGHT, false);
    }
}
