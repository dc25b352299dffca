/*
 * Paints per-look wolf textures on the client and hands out their texture locations. Three caches,
 * for open-eye skins, closed-eye skins and glow overlays, each call a painter the first time a
 * look is requested. Each cache registers the painted image as a dynamic texture and keeps at most
 * MAX_CACHED of them. The painters read per-model template layers, which are loaded once per model
 * on first use and shared by all looks of that model. A resource reload releases every cached
 * texture and closes all layers, so they are read again from the new resources. invalidate only
 * drops the painted textures.
 */
package de.brarazo.morewolf.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.morph.SkinStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

import org.slf4j.Logger;

// Composes wolf skins from layered template PNGs, tinted by the look's
// colors and patterned by its body pattern, or loads the look's custom
// skin when one is set. Each body model has its own template set:
// base = silhouette with the shade in its blue channel, regions = region
// id per pixel, details = overlay blended on top, plus one image per pattern.
public final class LookTextures implements ResourceManagerReloadListener {

    /**
     * Single shared instance. The constructor is private, so the caches and layers exist once per
     * client.
     */
    public static final LookTextures INSTANCE = new LookTextures();

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Per-cache limit. Each of the three caches holds up to 32 textures, so at most 96 are
     * registered at once.
     */
    private static final int MAX_CACHED = 32;
    /**
     * Side of the blank image used when a template file can not be read. A model whose base layer
     * is missing therefore gets a 64x64 sheet.
     */
    private static final int SIZE = 64;
    /**
     * Region ids are compared with the low byte of a region pixel, which is its red channel in the
     * ABGR value. Any id not listed here is painted in fur color, but only pixels with exactly
     * REGION_FUR take the pattern.
     */
    private static final int REGION_FUR = 0x40;
    private static final int REGION_BELLY = 0x80;
    private static final int REGION_COLLAR = 0xA0;
    private static final int REGION_EYE = 0xC0;
    private static final int REGION_MAGIC = 0xE0;
    private static final int REGION_ACCESSORY = 0xFF;

    /**
     * One template set per body model. It is filled on first use by layers() or textureSize() and
     * emptied on reload.
     */
    private final Map<WolfLook.Model, Layers> layers = new EnumMap<>(WolfLook.Model.class);
    /**
     * The three caches are kept apart, so one look can hold a separate texture in each.
     */
    private final Cache skins = new Cache("skin", look -> composeSkin(look, false));
    private final Cache sleeping = new Cache("sleep", look -> composeSkin(look, true));
    private final Cache glows = new Cache("glow", this::composeGlow);

    private LookTextures() {}

    /**
     * Returns the cached location, painting and registering the skin on the first request. Looks
     * that are equal as map keys share one texture.
     */
    public ResourceLocation get(WolfLook look) {
        return this.skins.get(look);
    }

    // The skin with closed eyes, for sleeping wolves.
    public ResourceLocation getSleeping(WolfLook look) {
        return this.sleeping.get(look);
    }

    // The emissive overlay for glowing eyes and markings.
    public ResourceLocation getGlow(WolfLook look) {
        return this.glows.get(look);
    }

    /**
     * Runs on resource reload. Textures are released before the layers are closed, and the layer
     * map is emptied so the next request reads the new template files.
     */
    @Override
    public void m_6213_(ResourceManager resourceManager) {
        this.skins.clear();
        this.sleeping.clear();
        this.glows.clear();
        this.layers.values().forEach(Layers::close);
        this.layers.clear();
    }

    // Custom skins must match the template's size; anything else falls
    // back to the composed template.
    @Nullable
    private NativeImage customSkin(WolfLook look) {
        // An empty skin id means the look is composed from templates.
        if (look.skin().isEmpty()) {
            return null;
        }
        // Null when the skin bytes are not present on this client, which also falls back to the
        // template.
        byte[] data = SkinStore.clientGet(look.skin());
        if (data == null) {
            return null;
        }
        try {
            NativeImage image = NativeImage.m_85058_(new ByteArrayInputStream(data));
            // The size check loads the model's templates if needed. For example, a 64x32 upload
            // against a 64x64 template is closed and rejected.
            Layers l = layers(look);
            if (image.m_84982_() != l.base.m_84982_() || image.m_85084_() != l.base.m_85084_()) {
                image.close();
                return null;
            }
            return image;
        } catch (IOException | RuntimeException ignored) {
            LOGGER.warn("MoreWolf: skin {} can not be read", look.skin());
            return null;
        }
    }

    // Width and height of the model's template sheet.
    public int[] textureSize(WolfLook.Model model) {
        // Loads the template set on demand. The size comes from the base layer, or is 64x64 when
        // that file is missing.
        Layers l = this.layers.computeIfAbsent(model, Layers::load);
        return new int[] {l.base.m_84982_(), l.base.m_85084_()};
    }

    // The composed template of the look, ignoring any custom skin.
    public NativeImage template(WolfLook look) {
        // Clearing the skin id makes composeSkin skip the custom-skin path. The returned image is
        // not registered or cached here.
        return composeSkin(look.withSkin(""), false);
    }

    // Drops all composed textures so they are painted again.
    public void invalidate() {
        // Unlike a reload, this keeps the loaded template layers, so repainting reuses them.
        this.skins.clear();
        this.sleeping.clear();
        this.glows.clear();
    }

    /**
     * A custom skin of the right size is returned as is, untinted, and the same image serves both
     * open and closed eyes.
     */
    private NativeImage composeSkin(WolfLook look, boolean eyesClosed) {
        NativeImage custom = customSkin(look);
        if (custom != null) {
            return custom;
        }
        Layers l = layers(look);
        NativeImage pattern = l.patterns.get(look.pattern());
        int width = l.base.m_84982_();
        int height = l.base.m_85084_();
        NativeImage out = new NativeImage(width, height, true);
        // The region picks a look color, the base blue channel scales it as shade, and detail is
        // blended over. Example: fur 0xC08040 with base blue 128 gives shade ≈0.502, so red 96,
        // green 64 and blue 32 before detail.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int base = l.base.m_84985_(x, y);
                int detail = l.details.m_84985_(x, y);
                int baseA = base >>> 24;
                int detailA = detail >>> 24;
                // Pixels empty in both layers stay fully transparent. A pixel that has only detail
                // is still painted.
                if (baseA == 0 && detailA == 0) {
                    out.m_84988_(x, y, 0);
                    continue;
                }
                float shade = ((base >> 16) & 0xFF) / 255.0F;
                int region = l.regions.m_84985_(x, y) & 0xFF;
                // The 3x3 check clears detail on the eye pixels themselves and on the ring of
                // pixels around them.
                if (eyesClosed && nextToEye(l, x, y)) {
                    detailA = 0; // no detail around closed eyes
                }
                int color = switch (region) {
                    case REGION_BELLY -> look.bellyColor();
                    case REGION_COLLAR -> 0xFFFFFF; // the collar layer supplies its own dye tint
                    case REGION_EYE -> look.eyeColor();
                    case REGION_MAGIC -> look.magicColor();
                    case REGION_ACCESSORY -> look.accessoryColor();
                    default -> look.furColor();
                };
                // Only fur pixels take the pattern, and only where the pattern image has any
                // alpha. Pattern.NONE or a missing pattern file leaves plain fur.
                if (region == REGION_FUR && pattern != null && (pattern.m_84985_(x, y) >>> 24) > 0) {
                    color = look.patternColor();
                }
                // This overrides both the eye color and any pattern.
                if (eyesClosed && region == REGION_EYE) {
                    color = darken(look.furColor()); // closed lids, dark fur line
                }
                float r = ((color >> 16) & 0xFF) * shade;
                float g = ((color >> 8) & 0xFF) * shade;
                float b = (color & 0xFF) * shade;
                // The blend weight is the detail alpha: 255 replaces the shaded color and 128
                // mixes about half and half. Detail channels are read in ABGR order, with red in
                // the low byte.
                if (detailA > 0) { // blend the detail layer over
                    float t = detailA / 255.0F;
                    r = r * (1 - t) + (detail & 0xFF) * t;
                    g = g * (1 - t) + ((detail >> 8) & 0xFF) * t;
                    b = b * (1 - t) + ((detail >> 16) & 0xFF) * t;
                }
                // Alpha is the larger of the two layer alphas, so detail can reach beyond the
                // silhouette. Channels are rounded, clamped to 0..255 and packed as ABGR.
                out.m_84988_(x, y, (Math.max(baseA, detailA) << 24) | abgr(r, g, b));
            }
        }
        return out;
    }

    // Emissive layer: eyes glow whenever glow is on; magic and pattern
    // markings only with the MARKINGS setting.
    private NativeImage composeGlow(WolfLook look) {
        Layers l = layers(look);
        if (!look.skin().isEmpty()) {
            // A blank image is returned rather than nothing, so the cache still maps the look to a
            // texture.
            return new NativeImage(l.base.m_84982_(), l.base.m_85084_(), true); // skins paint no glow
        }
        NativeImage pattern = l.patterns.get(look.pattern());
        // With Glow.NONE no branch below matches, so the whole image stays transparent.
        boolean markings = look.glow() == WolfLook.Glow.MARKINGS;
        int width = l.base.m_84982_();
        int height = l.base.m_85084_();
        NativeImage out = new NativeImage(width, height, true);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int region = l.regions.m_84985_(x, y) & 0xFF;
                boolean visible = (l.base.m_84985_(x, y) >>> 24) > 0;
                // -1 marks an unlit pixel, written as fully transparent. Lit pixels are fully
                // opaque whatever the base alpha, but only pixels visible in the base layer can
                // light up.
                int color = -1;
                if (visible && region == REGION_EYE && look.glow() != WolfLook.Glow.NONE) {
                    color = look.eyeColor();
                } else if (visible && markings && region == REGION_MAGIC) {
                    color = look.magicColor();
                } else if (visible && markings && region == REGION_FUR
                    && pattern != null && (pattern.m_84985_(x, y) >>> 24) > 0) {
                    color = look.patternColor();
                }
                out.m_84988_(x, y, color < 0 ? 0 : 0xFF000000 | abgr(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF));
            }
        }
        return out;
    }

    /**
     * True when the pixel or any of its eight neighbours is an eye region. Neighbours outside the
     * sheet are skipped, so edge pixels are handled.
     */
    private static boolean nextToEye(Layers l, int x, int y) {
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx;
                int ny = y + dy;
                if (nx >= 0 && ny >= 0 && nx < l.regions.m_84982_() && ny < l.regions.m_85084_()
                    && (l.regions.m_84985_(nx, ny) & 0xFF) == REGION_EYE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scales each channel to 55% and truncates, and the alpha bits are dropped. Example: 0xC08040
     * becomes 105, 70, 35, which is 0x694623.
     */
    private static int darken(int color) {
        int r = (int) (((color >> 16) & 0xFF) * 0.55F);
        int g = (int) (((color >> 8) & 0xFF) * 0.55F);
        int b = (int) ((color & 0xFF) * 0.55F);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Template set for the look's model, loaded once and shared by all looks with that model.
     */
    private Layers layers(WolfLook look) {
        return this.layers.computeIfAbsent(look.model(), Layers::load);
    }

    // NativeImage works in ABGR.
    private static int abgr(float r, float g, float b) {
        // Puts red in the low byte and blue in bits 16 to 23, leaving alpha to the caller.
        return clamp(b) << 16 | clamp(g) << 8 | clamp(r);
    }

    private static int clamp(float value) {
        // Rounds to nearest, then limits to 0..255. For example, 255.6 becomes 255 and -0.4
        // becomes 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    // Composed textures per look, registered as dynamic textures and kept
    // in least-recently-used order; evicted and cleared ones are released.
    private static final class Cache {

        private final String prefix;
        private final Function<WolfLook, NativeImage> painter;
        /**
         * Access-ordered map: each get moves its look to the end, so the eldest entry is the least
         * recently used.
         */
        private final Map<WolfLook, ResourceLocation> textures = new LinkedHashMap<>(16, 0.75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<WolfLook, ResourceLocation> eldest) {
                // Checked after each put. When a 33rd texture arrives, the eldest one is released
                // from the texture manager before it is dropped.
                if (this.size() > MAX_CACHED) {
                    Minecraft.m_91087_().m_91097_().m_118513_(eldest.getValue());
                    return true;
                }
                return false;
            }
        };

        Cache(String prefix, Function<WolfLook, NativeImage> painter) {
            this.prefix = prefix;
            this.painter = painter;
        }

        /**
         * On a miss, paints the image, wraps it in a dynamic texture and registers it with the
         * texture manager under a name built from the prefix. The returned location is stored for
         * later requests.
         */
        ResourceLocation get(WolfLook look) {
            ResourceLocation texture = this.textures.get(look);
            if (texture == null) {
                texture = Minecraft.m_91087_().m_91097_().m_118490_(
                    "morewolf_" + this.prefix, new DynamicTexture(this.painter.apply(look))
                );
                this.textures.put(look, texture);
            }
            return texture;
        }

        void clear() {
            // Each texture is released from the texture manager before the map forgets it.
            this.textures.values().forEach(Minecraft.m_91087_().m_91097_()::m_118513_);
            this.textures.clear();
        }
    }

    /**
     * Template images for one model. patterns holds only the pattern images that could be read.
     */
    private record Layers(NativeImage base, NativeImage regions, NativeImage details, Map<WolfLook.Pattern, NativeImage> patterns) {

        static Layers load(WolfLook.Model model) {
            String prefix = model.textureSet();
            Map<WolfLook.Pattern, NativeImage> patterns = new EnumMap<>(WolfLook.Pattern.class);
            for (WolfLook.Pattern pattern : WolfLook.Pattern.values()) {
                if (pattern != WolfLook.Pattern.NONE) {
                    // Pattern files are named from the set prefix, _pattern_ and the pattern's
                    // name. NONE has no file.
                    NativeImage image = read(prefix + "_pattern_" + pattern.m_7912_());
                    if (image != null) {
                        patterns.put(pattern, image);
                    }
                }
            }
            // A missing base, regions or details file becomes a blank 64x64 image, so painting
            // still runs. Blank regions read as id 0 and are painted as fur.
            return new Layers(
                readOrEmpty(prefix + "_base"),
                readOrEmpty(prefix + "_regions"),
                readOrEmpty(prefix + "_details"),
                patterns
            );
        }

        @Nullable
        private static NativeImage read(String name) {
            // Names are lower-cased with the root locale, so the path does not depend on the
            // system language.
            ResourceLocation location = new ResourceLocation("morewolf", "textures/entity/look/" + name.toLowerCase(Locale.ROOT) + ".png");
            try (InputStream in = Minecraft.m_91087_().m_91098_().m_215595_(location)) {
                return NativeImage.m_85058_(in);
            } catch (IOException e) {
                LOGGER.error("Missing wolf look layer {}", location, e);
                return null;
            }
        }

        private static NativeImage readOrEmpty(String name) {
            NativeImage image = read(name);
            return image != null ? image : new NativeImage(SIZE, SIZE, true);
        }

        /**
         * Frees the native memory of every template image. The record must not be used after this.
         */
        void close() {
            this.base.close();
            this.regions.close();
            this.details.close();
            this.patterns.values().forEach(NativeImage::close);
        }
    }
}
