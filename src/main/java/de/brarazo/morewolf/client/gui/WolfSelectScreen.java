/*
 * Lists the synced wolf variants as a paged column of buttons on the left page, and shows the
 * selected one on the right page with a preview, its name and a stat row. The constructor starts
 * on the entry that matches the player's current morph variant. select and turnPage change the
 * selected and page fields, which initPage reads to build the list, the paging arrows, the preview
 * and the morph and unmorph buttons. renderPage draws the page counter, level, preview and stats
 * each frame. Both morph and unmorph go through requestMorph; unmorph passes an empty Optional.
 */
package de.brarazo.morewolf.client.gui;

import de.brarazo.morewolf.client.MorphRenderer;
import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.entity.WolfVariants;
import de.brarazo.morewolf.morph.WolfMorph;
import de.brarazo.morewolf.network.SyncWolfVariantsPacket;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** The Pack tab: choose which wolf model you want to be. */
public class WolfSelectScreen extends WolfBookScreen {

    /**
     * Rows per page; with 22px spacing the sixth row ends at top + 144, just above the paging
     * arrows at top + 150.
     */
    private static final int PER_PAGE = 6;

    /**
     * Holds the same list reference as SyncWolfVariantsPacket.clientVariants.
     */
    private final List<SyncWolfVariantsPacket.Entry> wolves;
    private int page;
    /**
     * Index into the whole wolves list, not into the current page; initPage marks this entry and
     * renderPage shows it.
     */
    private int selected;
    @Nullable
    private CustomWolfEntity preview;

    public WolfSelectScreen() {
        super(Tab.PACK);
        this.wolves = SyncWolfVariantsPacket.clientVariants;
        WolfMorph current = currentMorph();
        ResourceLocation currentVariant = current == null ? null : current.variantId();
        // There is no break, so with duplicate ids the last match wins. With no morph
        // (equals(null) is false) or no match, selected and page stay 0. Example: a current
        // variant at index 7 gives selected 7 and page 7 / 6 = 1.
        for (int i = 0; i < wolves.size(); i++) {
            if (wolves.get(i).id().equals(currentVariant)) {
                selected = i;
                page = i / PER_PAGE;
            }
        }
    }

    @Override
    protected void initPage() {
        int lx = leftPageX();
        int rx = rightPageX();
        int base = page * PER_PAGE;
        // Example: 8 wolves on page 1 give base 6 and buttons for indexes 6 and 7 at top + 14 and
        // top + 36.
        for (int i = base; i < Math.min(base + PER_PAGE, wolves.size()); i++) {
            // A copy of the loop variable, so the lambda captures an effectively final value.
            int idx = i;
            m_142416_(new MedievalButton(lx, top + 14 + (i - base) * 22, PAGE_WIDTH, 20,
                    WolfVariants.displayName(wolves.get(i).id()), b -> select(idx)).selected(i == selected));
        }
        // Ceiling division: 8 wolves give (8 + 5) / 6 = 2 pages. The max keeps one page for an
        // empty list, so no arrows appear then.
        int pages = Math.max(1, (wolves.size() + PER_PAGE - 1) / PER_PAGE);
        if (pages > 1) {
            MedievalButton prev = new MedievalButton(lx, top + 150, 24, 16, Component.m_237113_("<"), b -> turnPage(-1));
            MedievalButton next = new MedievalButton(lx + PAGE_WIDTH - 24, top + 150, 24, 16, Component.m_237113_(">"), b -> turnPage(1));
            // prev is turned off on the first page and next on the last, which keeps page within
            // 0..pages - 1 because turnPage only adds the delta.
            prev.f_93623_ = page > 0;
            next.f_93623_ = page < pages - 1;
            m_142416_(prev);
            m_142416_(next);
        }
        WolfMorph current = currentMorph();
        if (!wolves.isEmpty()) {
            WolfMorph target = WolfMorph.variant(wolves.get(selected).id());
            MedievalButton morph = new MedievalButton(rx, top + 152, PAGE_WIDTH, 19, Component.m_237115_("gui.morewolf.morph"),
                    b -> requestMorph(Optional.of(target)));
            // Missing permission takes priority and adds the explanatory tooltip; picking the
            // variant already worn only disables the button.
            if (!canMorph()) {
                morph.f_93623_ = false;
                morph.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.morewolf.no_permission")));
            } else if (target.equals(current)) {
                morph.f_93623_ = false;
            }
            m_142416_(morph);
            // The preview is rebuilt for the current target on every page setup, and only when
            // f_96541_.f_91073_ is non-null.
            preview = f_96541_.f_91073_ == null ? null : MorphRenderer.createWolf(f_96541_.f_91073_, target);
        }
        MedievalButton unmorph = new MedievalButton(rx, top + 174, PAGE_WIDTH, 19,
                Component.m_237115_("gui.morewolf.unmorph"), b -> requestMorph(Optional.empty()));
        // Unmorph is enabled only while a morph is active.
        unmorph.f_93623_ = current != null;
        m_142416_(unmorph);
    }

    private void select(int index) {
        selected = index;
        m_232761_();
    }

    private void turnPage(int delta) {
        page += delta;
        m_232761_();
    }

    @Override
    protected void renderPage(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int lx = leftPageX();
        int rx = rightPageX();
        int center = rx + 60;
        // Unlike initPage there is no max here, so an empty list gives 0 pages. The counter shows
        // only above one page, e.g. "2 / 2", centred across the left page.
        int pages = (wolves.size() + PER_PAGE - 1) / PER_PAGE;
        if (pages > 1) {
            String text = (page + 1) + " / " + pages;
            graphics.m_280056_(f_96547_, text, lx + (PAGE_WIDTH - f_96547_.m_92895_(text)) / 2, top + 154, INK_LIGHT, false);
        }
        renderLevel(graphics, lx, top + 174);

        // With no variants there is nothing to preview, so only the placeholder is drawn and the
        // stat row is skipped.
        if (wolves.isEmpty()) {
            Component none = Component.m_237115_("gui.morewolf.no_wolves");
            graphics.m_280614_(f_96547_, none, center - f_96547_.m_92852_(none) / 2, top + 70, INK_LIGHT, false);
            return;
        }
        SyncWolfVariantsPacket.Entry wolf = wolves.get(selected);
        // When preview could not be created it is null, and the name and stats still render.
        if (preview != null) {
            InventoryScreen.m_274545_(graphics, center, top + 106, 52,
                    center - mouseX, (top + 66) - mouseY, preview);
        }
        Component name = WolfVariants.displayName(wolf.id());
        graphics.m_280614_(f_96547_, name, center - f_96547_.m_92852_(name) / 2, top + 114, INK, false);

        String hp = format(wolf.maxHealth());
        String atk = format(wolf.attackDamage());
        String spd = String.format("%.2f", wolf.movementSpeed());
        int statY = top + 129;
        // three icons with their 2px gaps (3 * 11), the texts, and two 10px separators
        int statWidth = 33 + f_96547_.m_92895_(hp) + f_96547_.m_92895_(atk) + f_96547_.m_92895_(spd) + 20;
        // Centres the row on center; e.g. texts 12, 6 and 24px wide give 33 + 42 + 20 = 95, so the
        // row starts at center - 47.
        int x = center - statWidth / 2;
        x = stat(graphics, x, statY, 200, hp);
        x = stat(graphics, x + 10, statY, 209, atk);
        stat(graphics, x + 10, statY, 218, spd);
    }

    /**
     * Draws a 9x9 icon from TEXTURE at column iconU and row 168, with the text 11px right of the
     * icon and 1px lower. It returns the x just past the text; the caller adds the 10px gap.
     */
    private int stat(GuiGraphics graphics, int x, int y, int iconU, String value) {
        graphics.m_280218_(TEXTURE, x, y, iconU, 168, 9, 9);
        graphics.m_280056_(f_96547_, value, x + 11, y + 1, INK, false);
        return x + 11 + f_96547_.m_92895_(value);
    }

    /**
     * Whole numbers print without decimals, e.g. 20.0 gives "20". Others get one decimal in the
     * default locale, e.g. 2.5 gives "2.5".
     */
    private static String format(double value) {
        return value == Math.floor(value) ? String.valueOf((int) value) : String.format("%.1f", value);
    }
}
