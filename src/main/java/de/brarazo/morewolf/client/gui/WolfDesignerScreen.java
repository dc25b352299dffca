/*
 * Lets the player edit a WolfLook for one animal family and morph into it. The constructor picks
 * the starting look, and initPage builds every widget from three inputs: that look, the static
 * section and the static color slot. Discrete edits such as toggles, skins, tails and randomize go
 * through update, which stores the look, sends a SaveDesignPacket and calls m_232761_. Color edits
 * from the plate or the palette go through setColor, which changes only the look and the preview;
 * that color reaches the server on the next save, which comes from update, the morph button or
 * m_7861_. Because section and slot are static, they carry over between designer pages of every
 * family and between openings of the book.
 */
package de.brarazo.morewolf.client.gui;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.client.MorphRenderer;
import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.morph.WolfMorph;
import de.brarazo.morewolf.morph.WolfMorphs;
import de.brarazo.morewolf.network.ModNetwork;
import de.brarazo.morewolf.network.SaveDesignPacket;
import de.brarazo.morewolf.network.SkinUploadPacket;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;

/**
 * The full design desk: body model, pattern, color palette, accessories,
 * magic and custom skins. The family decides under which tab of the book
 * the page is listed.
 */
public class WolfDesignerScreen extends WolfBookScreen {

    /**
     * Twenty-four RGB colors without alpha, drawn eight per row in three rows; alpha is ORed in
     * when drawing, and randomize draws from the same list.
     */
    private static final int[] PALETTE = {
            0xFFFFFF, 0xF2E6D8, 0xD9C3A5, 0xB08D6A, 0x8A5A3A, 0x5A3A26, 0x8E8E96, 0x4A4A52, 0x1E1E22,
            0xE8A050, 0xD8452E, 0xFFE066, 0xFFB0C8, 0xE0506A, 0xC9A0FF, 0x7A5AB8, 0x8FC8FF, 0x4AA3E0,
            0x2E5AA8, 0x9EE0C0, 0x5FAF8C, 0x3F7A33, 0xE0A030, 0x7FC8F0,
    };

    private static final int SWATCH = 14;
    /**
     * The step is one pixel larger than a swatch, which leaves a one-pixel gap; the column test in
     * m_6375_ uses it to ignore clicks in that gap.
     */
    private static final int SWATCH_STEP = 15;
    private static final int PALETTE_COLUMNS = 8;

    // One toggle of a section: the translation key suffix and the look's
    // current value for it as an enum constant.
    private record Option(String key, Function<WolfLook, Enum<?>> getter) {
    }

    // Section tabs of the designer: form, magic and custom skin.
    private static final String[] SECTION_KEYS = {
            "gui.morewolf.tab.form", "gui.morewolf.tab.magic", "gui.morewolf.tab.skin"
    };

    /**
     * Indexed in parallel with SECTION_KEYS. The third row is empty, so the skin section gets no
     * toggles and its buttons come from initPage instead. The model option must stay first in row
     * 0, because visibleOptions drops index 0 for animals other than the wolf.
     */
    private static final Option[][] SECTIONS = {
            { new Option("model", WolfLook::model),
                    new Option("pattern", WolfLook::pattern), new Option("accessory", WolfLook::accessory),
                    new Option("glow", WolfLook::glow) },
            { new Option("horns", WolfLook::horns), new Option("wings", WolfLook::wings),
                    new Option("aura", WolfLook::aura) },
            {},
    };

    /**
     * Static, so the chosen section tab is shared by all designer instances. The section buttons
     * only ever set it to 0, 1 or 2.
     */
    private static int section;
    /**
     * Static like section, so the chosen color slot survives rebuilds and reopening.
     */
    private static WolfLook.ColorSlot slot = WolfLook.ColorSlot.FUR;
    private WolfLook look;
    @Nullable
    private CustomWolfEntity preview;
    private ColorPlate plate;
    /**
     * Fixed per screen; it selects the book tab, the models that the model toggle cycles through,
     * whether that toggle is shown, and whether the fox tails button appears.
     */
    private final WolfLook.Family family;

    /**
     * No-argument form, used by the LOOK tab's factory, so that tab always opens the wolf
     * designer.
     */
    public WolfDesignerScreen() {
        this(WolfLook.Family.WOLF);
    }

    public WolfDesignerScreen(WolfLook.Family family) {
        super(tabOf(family));
        this.family = family;
        WolfMorph current = currentMorph();
        // Start from the active morph's look if it belongs to this family,
        // otherwise from the saved design of the family.
        Minecraft mc = Minecraft.m_91087_();
        // The active morph's look is used only if its model maps to this family. For example, with
        // a fox morph active, opening the wolf page loads the saved wolf design. Without a player,
        // the family's default look is used.
        this.look = (current != null && current.look() != null
                && WolfLook.Family.of(current.look().model()) == family)
                ? current.look()
                : (mc.f_91074_ != null ? WolfMorphs.getDesign(mc.f_91074_, family) : family.defaultLook());
    }

    // Wolf designer under LOOK, every other animal under ANIMALS.
    private static WolfBookScreen.Tab tabOf(WolfLook.Family family) {
        // Only WOLF maps to LOOK; every other family maps to ANIMALS, and the same result decides
        // whether initPage adds the back button.
        return switch (family) {
            case WOLF -> Tab.LOOK;
            default -> Tab.ANIMALS;
        };
    }

    // The model toggle only shows on the wolf page.
    private Option[] visibleOptions() {
        Option[] all = SECTIONS[section];
        // On a non-wolf page in section 0 this yields pattern, accessory and glow, which makes
        // three buttons instead of four; other sections are returned unchanged.
        return section == 0 && family != WolfLook.Family.WOLF
                ? Arrays.copyOfRange(all, 1, all.length)
                : all;
    }

    /** Cycles models within this family; other values through their whole enum. */
    private Enum<?> nextValue(Enum<?> value) {
        if (value instanceof WolfLook.Model) {
            // Keeps model declaration order but only this family's models, so cycling never leaves
            // the family.
            WolfLook.Model[] group = java.util.Arrays.stream(WolfLook.Model.values())
                    .filter(m -> WolfLook.Family.of(m) == family)
                    .toArray(WolfLook.Model[]::new);
            int index = java.util.Arrays.asList(group).indexOf(value);
            // Wraps from the last model to the first. If the value is not in the group, indexOf
            // gives -1 and (−1 + 1) % length picks the group's first model.
            return group[(index + 1) % group.length];
        }
        // All other enum values step through every constant of their enum via next.
        return next(value);
    }

    @Override
    protected void initPage() {
        if (f_96541_.f_91073_ != null) {
            // A fresh preview is built from the current look each time initPage runs, so after an
            // update it reflects the new look.
            preview = MorphRenderer.createWolf(f_96541_.f_91073_, WolfMorph.custom(look));
        }

        int lx = leftPageX();
        // Three tabs with 2-pixel gaps: (120 − 4) / 3 = 38 in integer division, which places them
        // at lx, lx + 40 and lx + 80.
        int sectionWidth = (PAGE_WIDTH - 2 * (SECTION_KEYS.length - 1)) / SECTION_KEYS.length;
        for (int i = 0; i < SECTION_KEYS.length; i++) {
            // Copied into a local so the lambda can capture a per-iteration value.
            int index = i;
            m_142416_(new MedievalButton(lx + i * (sectionWidth + 2), top + 108, sectionWidth, 15,
                    Component.m_237115_(SECTION_KEYS[i]), btn -> {
                section = index;
                m_232761_();
            }).selected(i == section));
        }

        Option[] options = visibleOptions();
        for (int i = 0; i < options.length; i++) {
            // The value is captured when the button is built; update calls m_232761_ after each
            // click, so the captured value matches the look the next click starts from.
            Enum<?> value = options[i].getter().apply(look);
            // Rows are 16 pixels high with a 17-pixel step, starting at top + 127.
            m_142416_(new MedievalButton(lx, top + 127 + i * 17, PAGE_WIDTH, 16,
                    optionLabel(options[i].key(), value),
                    btn -> update(look.with(nextValue(value)))));
        }

        if (tabOf(family) == Tab.ANIMALS) {
            m_142416_(new MedievalButton(lx, top + 12, 60, 16,
                    Component.m_237115_("gui.morewolf.back_animals"),
                    btn -> f_96541_.m_91152_(new WolfAnimalScreen())));
        }

        // These buttons reuse the rows at top + 127 onward, which stay free because SECTIONS[2]
        // holds no options.
        if (section == 2) {
            // Custom-skin hub: export a PNG template to paint over, or load
            // the painted file from config/morewolf/skins/.
            boolean allowed = MoreWolfConfig.ALLOW_CUSTOM_SKINS.get();
            MedievalButton template = new MedievalButton(lx, top + 127, PAGE_WIDTH, 16,
                    Component.m_237115_("gui.morewolf.skin_template"), btn -> exportTemplate());
            MedievalButton load = new MedievalButton(lx, top + 144, PAGE_WIDTH, 16,
                    Component.m_237115_("gui.morewolf.skin_load"), btn -> loadSkin());
            MedievalButton remove = new MedievalButton(lx, top + 161, PAGE_WIDTH, 16,
                    Component.m_237115_("gui.morewolf.skin_remove"), btn -> update(look.withSkin("")));
            // Remove is only active while look.skin() is non-empty, which is the same value the
            // remove button writes back.
            remove.f_93623_ = !look.skin().isEmpty();
            // Only loading is blocked when custom skins are off; exporting a template and removing
            // a skin stay available.
            if (!allowed) {
                load.f_93623_ = false;
                load.m_257544_(Tooltip.m_257550_(Component.m_237115_("message.morewolf.skins_disabled")));
            }
            m_142416_(template);
            m_142416_(load);
            m_142416_(remove);
        }
        // Placed one row below the last magic option: with three options it sits at top + 127 +
        // 51. The tails value v steps to v + 1 and wraps from MAX_TAILS to MAX_TAILS % MAX_TAILS +
        // 1 = 1.
        if (section == 1 && family == WolfLook.Family.FOX) {
            // Nine-tails only belongs to the fox designer.
            m_142416_(new MedievalButton(lx, top + 127 + options.length * 17, PAGE_WIDTH, 16,
                    Component.m_237110_("gui.morewolf.tails", look.tails()),
                    btn -> update(look.withTails(look.tails() % WolfLook.MAX_TAILS + 1))));
        }

        int rx = rightPageX();
        m_142416_(new MedievalButton(rx, top + 12, 90, 18,
                Component.m_237110_("gui.morewolf.color", Component.m_237115_(slot.translationKey())),
                btn -> {
                    // Cycles through ColorSlot in declaration order and wraps; the call to
                    // m_232761_ afterwards relabels the button and loads the new slot's color into
                    // a new plate.
                    slot = next(slot);
                    m_232761_();
                }));
        // The plate reports edits through setColor; the following call starts it on the current
        // slot's color.
        plate = new ColorPlate(rx, top + 36, PAGE_WIDTH, 46, 9, this::setColor);
        plate.setColor(look.color(slot));

        MedievalButton morph = new MedievalButton(rx, top + 152, PAGE_WIDTH, 19, Component.m_237115_("gui.morewolf.morph"),
                btn -> {
                    // Saved first because requestMorph sends the morph request and then closes the
                    // screen.
                    save();
                    requestMorph(Optional.of(WolfMorph.custom(look)));
                });
        // The permission check comes first, so when both checks fail its tooltip is the one shown.
        if (!canMorph()) {
            morph.f_93623_ = false;
            morph.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.morewolf.no_permission")));
        } else if (!MoreWolfConfig.ALLOW_OWN_DESIGNS.get()) {
            morph.f_93623_ = false;
            morph.m_257544_(Tooltip.m_257550_(Component.m_237115_("message.morewolf.own_designs_disabled")));
        }
        m_142416_(morph);

        m_142416_(new MedievalButton(rx, top + 174, PAGE_WIDTH, 19, Component.m_237115_("gui.morewolf.random"),
                btn -> randomize()));
    }

    // One skin file per model, named after it.
    private java.nio.file.Path skinFile(String folder) {
        // Resolves to config/morewolf/<folder>/<name>.png, where the name comes from
        // look.model().m_7912_(). Templates and loaded skins therefore share a file name but live
        // in different folders.
        return net.minecraftforge.fml.loading.FMLPaths.CONFIGDIR.get()
                .resolve("morewolf").resolve(folder).resolve(look.model().m_7912_() + ".png");
    }

    private void say(Component message) {
        // Messages are dropped when there is no player.
        if (f_96541_.f_91074_ != null) f_96541_.f_91074_.m_5661_(message, true);
    }

    private void exportTemplate() {
        java.nio.file.Path file = skinFile("skin_templates");
        // Try-with-resources closes the NativeImage even when creating the folder or writing the
        // file throws.
        try (com.mojang.blaze3d.platform.NativeImage image =
                     de.brarazo.morewolf.client.renderer.LookTextures.INSTANCE.template(look)) {
            Files.createDirectories(file.getParent());
            image.m_85066_(file);
            say(Component.m_237110_("message.morewolf.skin_template_saved",
                    "config/morewolf/skin_templates/" + file.getFileName()));
        } catch (IOException | RuntimeException e) {
            // Both I/O and runtime failures end here in red, showing e.toString() when the
            // exception has no message.
            say(Component.m_237110_("message.morewolf.skin_error",
                    e.getMessage() == null ? e.toString() : e.getMessage()).m_130940_(ChatFormatting.RED));
        }
    }

    private void loadSkin() {
        java.nio.file.Path file = skinFile("skins");
        String shown = "config/morewolf/skins/" + file.getFileName();
        try {
            // A missing file only creates the folder, so the player has somewhere to put the skin,
            // and reports the path; the look is left untouched.
            if (!Files.isRegularFile(file)) {
                Files.createDirectories(file.getParent());
                say(Component.m_237110_("message.morewolf.skin_missing", shown).m_130940_(ChatFormatting.RED));
                return;
            }
            byte[] data = Files.readAllBytes(file);
            if (!de.brarazo.morewolf.morph.SkinStore.looksLikePng(data)) {
                say(Component.m_237110_("message.morewolf.skin_bad_file", 24).m_130940_(ChatFormatting.RED));
                return;
            }
            int[] size = de.brarazo.morewolf.client.renderer.LookTextures.INSTANCE.textureSize(look.model());
            try (com.mojang.blaze3d.platform.NativeImage image = com.mojang.blaze3d.platform.NativeImage.m_85058_(
                    new java.io.ByteArrayInputStream(data))) {
                // The decoded image must match the model's texture size exactly in both
                // dimensions; the message lists the expected size, then the actual one, and
                // nothing is stored.
                if (image.m_84982_() != size[0] || image.m_85084_() != size[1]) {
                    say(Component.m_237110_("message.morewolf.skin_bad_size",
                            size[0] + "x" + size[1], image.m_84982_() + "x" + image.m_85084_())
                            .m_130940_(ChatFormatting.RED));
                    return;
                }
            }
            // The bytes are cached locally under their hash and uploaded to the server before the
            // look refers to that hash through update.
            String hash = de.brarazo.morewolf.morph.SkinStore.hash(data);
            de.brarazo.morewolf.morph.SkinStore.putClient(hash, data);
            ModNetwork.CHANNEL.sendToServer(new SkinUploadPacket(data));
            say(Component.m_237110_("message.morewolf.skin_loaded", shown));
            update(look.withSkin(hash));
        } catch (IOException | RuntimeException e) {
            say(Component.m_237110_("message.morewolf.skin_error",
                    e.getMessage() == null ? e.toString() : e.getMessage()).m_130940_(ChatFormatting.RED));
        }
    }

    private static Component optionLabel(String option, Enum<?> value) {
        // For option "glow" and a constant named X_Y, this builds key gui.morewolf.glow with
        // argument key gui.morewolf.glow.x_y.
        return Component.m_237110_("gui.morewolf." + option,
                Component.m_237115_("gui.morewolf." + option + "." + value.name().toLowerCase(Locale.ROOT)));
    }

    @SuppressWarnings("unchecked")
    private static <E extends Enum<?>> E next(E value) {
        // getDeclaringClass also resolves constants that have their own bodies; ordinal + 1 modulo
        // the count wraps the last constant to the first.
        Object[] values = value.getDeclaringClass().getEnumConstants();
        return (E) values[(value.ordinal() + 1) % values.length];
    }

    private void update(WolfLook newLook) {
        look = newLook;
        save();
        m_232761_(); // new toggle labels + preview redraw
    }

    /**
     * Dragging calls this repeatedly without saving or rebuilding, so no packet is sent per drag
     * step.
     */
    private void setColor(int color) {
        look = look.withColor(slot, color);
        if (preview != null) preview.setLook(look);
    }

    private void randomize() {
        RandomSource random = RandomSource.m_216327_();
        WolfLook result = look;
        // Every color slot gets an independent palette color.
        for (WolfLook.ColorSlot colorSlot : WolfLook.ColorSlot.values()) {
            result = result.withColor(colorSlot, PALETTE[random.m_188503_(PALETTE.length)]);
        }
        // Only these six enums are randomized; the model, tails and skin are not part of this
        // loop.
        for (Enum<?>[] values : new Enum<?>[][]{WolfLook.Pattern.values(), WolfLook.Accessory.values(),
                WolfLook.Horns.values(), WolfLook.Wings.values(), WolfLook.Glow.values(), WolfLook.Aura.values()}) {
            result = result.with(values[random.m_188503_(values.length)]);
        }
        update(result);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The plate gets left clicks first; the palette is hit-tested only when the plate does not
        // consume the click.
        if (button == 0 && plate.mouseClicked(mouseX, mouseY)) return true;
        int px = paletteX(), py = paletteY();
        if (mouseX >= px && mouseY >= py) {
            // Example: a click at px + 37, py + 20 gives col 2 and row 1, so index 10, and 37 % 15
            // = 7 < 14 selects 0xD8452E. A click at px + 29 gives 29 % 15 = 14, which lands in the
            // gap and falls through.
            int col = (int) (mouseX - px) / SWATCH_STEP;
            int row = (int) (mouseY - py) / SWATCH_STEP;
            int index = row * PALETTE_COLUMNS + col;
            // col < 8 keeps clicks to the right of the grid out, and index < 24 keeps clicks below
            // the last row out.
            if (col < PALETTE_COLUMNS && index < PALETTE.length && (mouseX - px) % SWATCH_STEP < SWATCH) {
                int chosen = PALETTE[index];
                setColor(chosen);
                // The plate is updated too, so its own marker follows the chosen swatch.
                plate.setColor(chosen);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags go to the plate first, and reach the superclass only when the plate does not take
        // them.
        return plate.mouseDragged(mouseX, mouseY) || super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Every release is passed to the plate, whatever the button, before the superclass sees
        // it.
        plate.mouseReleased();
        return super.m_6348_(mouseX, mouseY, button);
    }

    private int paletteX() {
        return rightPageX();
    }

    private int paletteY() {
        // The plate spans top + 36 to top + 82; the palette starts 16 pixels below that, and its
        // three rows end at top + 142, just above the hex text at top + 144.
        return top + 36 + 46 + 16;
    }

    @Override
    protected void renderPage(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int lx = leftPageX();
        int previewX = lx + PAGE_WIDTH / 2;
        if (preview != null) {
            InventoryScreen.m_274545_(graphics, previewX, top + 98, 48,
                    previewX - mouseX, top + 60 - mouseY, preview);
        }
        if (section == 2) {
            java.util.List<net.minecraft.util.FormattedCharSequence> hint = f_96547_.m_92923_(
                    Component.m_237110_("gui.morewolf.skin_hint", look.model().m_7912_()),
                    PAGE_WIDTH);
            // Both hints are wrapped to the page width and cut to two lines at top + 180 and top +
            // 189; they share this spot because they belong to different sections.
            for (int i = 0; i < Math.min(hint.size(), 2); i++) {
                graphics.m_280649_(f_96547_, hint.get(i), lx, top + 180 + i * 9, INK_LIGHT, false);
            }
        }
        if (section == 1 && !de.brarazo.morewolf.MoreWolfConfig.ALLOW_FANTASY.get()) {
            java.util.List<net.minecraft.util.FormattedCharSequence> hint = f_96547_.m_92923_(
                    Component.m_237115_("gui.morewolf.fantasy_disabled"), PAGE_WIDTH);
            for (int i = 0; i < Math.min(hint.size(), 2); i++) {
                graphics.m_280649_(f_96547_, hint.get(i), lx, top + 180 + i * 9, 0x8A2A1A, false);
            }
        }

        int current = look.color(slot);
        for (int i = 0; i < PALETTE.length; i++) {
            int x = paletteX() + i % PALETTE_COLUMNS * SWATCH_STEP;
            int y = paletteY() + i / PALETTE_COLUMNS * SWATCH_STEP;
            // A swatch is highlighted only when its color exactly equals the slot's color, so a
            // color picked on the plate may highlight none.
            int border = PALETTE[i] == current ? 0xFFE8C35A : 0xFF3B2A1A;
            graphics.m_280509_(x, y, x + SWATCH, y + SWATCH, border);
            graphics.m_280509_(x + 1, y + 1, x + SWATCH - 1, y + SWATCH - 1, 0xFF000000 | PALETTE[i]);
        }

        // rx + 120 − 26 = rx + 94, which leaves 4 pixels after the 90-wide slot button.
        int sx = rightPageX() + PAGE_WIDTH - 26;
        int sy = top + 12;
        graphics.m_280509_(sx, sy, sx + 26, sy + 18, 0xFF3B2A1A);
        graphics.m_280509_(sx + 1, sy + 1, sx + 25, sy + 17, 0xFF000000 | current);
        // Masking drops any alpha, so 0xD8452E prints as #D8452E.
        graphics.m_280056_(f_96547_, String.format("#%06X", current & 0xFFFFFF), rightPageX(), top + 144, INK_LIGHT, false);

        plate.render(graphics);
    }

    private void save() {
        ModNetwork.CHANNEL.sendToServer(new SaveDesignPacket(look));
    }

    @Override
    public void m_7861_() {
        // Closing sends the latest look, including color edits that no update has saved yet.
        save();
        super.m_7861_();
    }
}
