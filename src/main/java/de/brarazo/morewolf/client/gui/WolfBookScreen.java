package de.brarazo.morewolf.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.morph.WolfLevels;
import de.brarazo.morewolf.morph.WolfMorph;
import de.brarazo.morewolf.morph.WolfMorphs;
import de.brarazo.morewolf.network.ModNetwork;
import de.brarazo.morewolf.network.MorphRequestPacket;

import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Base for all book pages: the two-page backdrop, navigation tabs and a
 * little level read-out shared by every page.
 */
public abstract class WolfBookScreen extends Screen {

    /**
     * Sheet holding the book's page art, separate from the panel backdrop below.
     */
    static final ResourceLocation TEXTURE = new ResourceLocation("morewolf", "textures/gui/wolf_book.png");
    // Backdrop drawn as the GUI background and stamped on the active leather tab.
    static final ResourceLocation PANEL = new ResourceLocation("morewolf", "textures/gui/wolf_book_panel.png");

    /**
     * Size of the backdrop cut from the panel sheet. Tabs and page columns are all placed relative
     * to left/top within this box.
     */
    static final int WIDTH = 300;
    static final int HEIGHT = 204;

    static final int PAGE_WIDTH = 120;

    static final int INK = 0x3B2A1A;
    static final int INK_LIGHT = 0x6B4A2A;

    /**
     * Tabs are TAB_WIDTH wide with 4 px gaps. Five tabs take 5*56 + 4*4 = 296 px, which fits
     * inside WIDTH with 2 px to spare on each side.
     */
    private static final int TAB_WIDTH = 56;

    public enum Tab {
        PACK("gui.morewolf.tab.pack", WolfSelectScreen::new),
        ANIMALS("gui.morewolf.tab.animals", WolfAnimalScreen::new),
        // Wolf designer; the designers of the other animals are listed under ANIMALS.
        LOOK("gui.morewolf.tab.look", WolfDesignerScreen::new),
        SKILLS("gui.morewolf.tab.skills", SkillTreeScreen::new),
        SETTINGS("gui.morewolf.tab.settings", WolfSettingsScreen::new);

        private final String key;
        private final Supplier<WolfBookScreen> factory;

        Tab(String key, Supplier<WolfBookScreen> factory) {
            this.key = key;
            this.factory = factory;
        }
    }

    // The book remembers the page the player last turned to, so it reopens
    // where they left off.
    private static Tab lastTab = Tab.PACK;

    protected final Tab tab;
    protected int left;
    protected int top;

    protected WolfBookScreen(Tab tab) {
        super(Component.m_237115_(tab.key));
        this.tab = tab;
    }

    /**
     * Builds a fresh screen for the last page opened, so each open starts from a rebuilt page.
     */
    public static void open() {
        Minecraft.m_91087_().m_91152_(lastTab.factory.get());
    }

    @Override
    protected void m_7856_() {
        // Runs on every rebuild, including resizes, so the last page is recorded even when no tab
        // was clicked.
        lastTab = this.tab;
        left = (f_96543_ - WIDTH) / 2;
        // The +8 shifts the book down to leave room for the tab row drawn above top.
        top = (f_96544_ - HEIGHT) / 2 + 8;

        Tab[] tabs = Tab.values();
        int totalWidth = tabs.length * TAB_WIDTH + 4 * (tabs.length - 1);
        int x = left + (WIDTH - totalWidth) / 2;
        for (Tab target : tabs) {
            if (target != tab) { // the active page's tab is drawn as a header, not a button
                m_142416_(new MedievalButton(x, top - 16, TAB_WIDTH, 18,
                        Component.m_237115_(target.key), btn ->
                                f_96541_.m_91152_(target.factory.get())));
            }
            // x advances for the active tab too, leaving its slot empty. renderActiveTab relies on
            // the same spacing to place the header there.
            x += TAB_WIDTH + 4;
        }

        initPage();
    }

    protected abstract void initPage();

    /** Draws the body of the page; tabs and background are handled here. */
    protected abstract void renderPage(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // 512x256 is the size of the whole panel sheet. Only its top-left WIDTH x HEIGHT area is
        // the backdrop.
        graphics.m_280163_(PANEL, left, top, 0, 0, WIDTH, HEIGHT, 512, 256);

        // Active tab as a header on the spine.
        renderActiveTab(graphics);

        // The page body is drawn before the widgets, so buttons paint over page content.
        renderPage(graphics, mouseX, mouseY, partialTick);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderActiveTab(GuiGraphics graphics) {
        Tab[] tabs = Tab.values();
        int totalWidth = tabs.length * TAB_WIDTH + 4 * (tabs.length - 1);
        // This must repeat the tab layout in m_7856_, or the header won't line up with the gap.
        int x = left + (WIDTH - totalWidth) / 2 + tab.ordinal() * (TAB_WIDTH + 4);
        int y = top - 18;
        // Leather strip from the panel texture: two end caps and a stretched body.
        RenderSystem.enableBlend();
        int cap = 14;
        // Three-piece strip spanning x-6 to x+TAB_WIDTH+6 (68 px). Each 14 px cap is copied 1:1
        // from v=210. The 152-texel body between them is squeezed into 40 px.
        graphics.m_280411_(PANEL, x - 6, y, cap, 22, 0, 210, cap, 22, 512, 256);
        graphics.m_280411_(PANEL, x - 6 + cap, y, TAB_WIDTH + 12 - 2 * cap, 22, cap, 210, 180 - 2 * cap, 22, 512, 256);
        graphics.m_280411_(PANEL, x + TAB_WIDTH + 6 - cap, y, cap, 22, 180 - cap, 210, cap, 22, 512, 256);
        graphics.m_280653_(f_96547_, f_96539_, x + TAB_WIDTH / 2, y + 7, 0xFFE9A8);
    }

    /** Left-hand page content column. */
    int leftPageX() {
        return left + 16;
    }

    /** Right-hand page content column. */
    int rightPageX() {
        // 150 is half of WIDTH, and 14 is the margin inside the right page.
        return left + 150 + 14;
    }

    @Nullable
    static WolfMorph currentMorph() {
        Minecraft mc = Minecraft.m_91087_();
        // Null when no player is loaded.
        return mc.f_91074_ == null ? null : WolfMorphs.getMorph(mc.f_91074_);
    }

    static boolean canMorph() {
        return Minecraft.m_91087_().f_91074_ != null && WolfMorphs.clientCanMorph();
    }

    /** Sends a morph request and closes the book. */
    static void requestMorph(Optional<WolfMorph> wish) {
        ModNetwork.CHANNEL.sendToServer(new MorphRequestPacket(wish));
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /** Level and XP read-out with a progress bar. */
    void renderLevel(GuiGraphics graphics, int x, int y) {
        // Nothing is drawn at all while leveling is off.
        if (!MoreWolfConfig.LEVELING_ENABLED.get()) return;
        int xp = WolfMorphs.clientXp();
        int level = WolfLevels.levelForXp(xp);
        boolean maxed = level >= MoreWolfConfig.MAX_LEVEL.get();
        int base = WolfLevels.xpForLevel(level);
        int next = WolfLevels.xpForLevel(level + 1);

        Component text = maxed
                ? Component.m_237110_("gui.morewolf.level_max", level)
                : Component.m_237110_("gui.morewolf.level", level, xp - base, next - base);
        graphics.m_280614_(f_96547_, text, x + (PAGE_WIDTH - f_96547_.m_92852_(text)) / 2, y, INK, false);

        int barY = y + 11;
        graphics.m_280509_(x, barY, x + PAGE_WIDTH, barY + 6, 0xFF3B2A1A);
        graphics.m_280509_(x + 1, barY + 1, x + PAGE_WIDTH - 1, barY + 5, 0xFF8A7458);
        // Inner bar is 118 px. Using the 150/100/200 example gives 118*50/100 = 59 px. Math.max
        // keeps a zero-width level from dividing by zero.
        int fill = maxed ? PAGE_WIDTH - 2 : (int) ((float) ((PAGE_WIDTH - 2) * (xp - base)) / Math.max(1, next - base));
        graphics.m_280509_(x + 1, barY + 1, x + 1 + fill, barY + 5, 0xFFE8C35A);
        // One-pixel highlight along the top of the fill.
        graphics.m_280509_(x + 1, barY + 1, x + 1 + fill, barY + 2, 0xFFFFF0A8);
    }
}
