/*
 * Supplies spawn egg tint colours per stack and tint layer, preferring the synced WolfLook of the
 * stack's variant and otherwise the cached average colour of the variant's wolf texture. The
 * averages live in one map shared by every call. averageTextureColor fills it lazily, and the
 * reload callback empties it, so changed textures are read again after the next reload.
 */
package de.brarazo.morewolf.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;

import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.item.WolfSpawnEggItem;
import de.brarazo.morewolf.network.SyncWolfVariantsPacket;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.item.ItemStack;

/**
 * Resolves the two tint layers of a wolf spawn egg — base (fur) and overlay (belly or
 * pattern). Procedural wolves get their palette from the synced {@link WolfLook};
 * texture-palette wolves get a tone derived from their texture's average colour,
 * cached per variant until the next resource reload.
 */
public final class SpawnEggColors implements ResourceManagerReloadListener {

    public static final SpawnEggColors INSTANCE = new SpawnEggColors();

    /**
     * Keyed by variant id. A missing, unreadable or fully transparent texture is stored as grey
     * too, so it is not read again on every frame.
     */
    private final Map<ResourceLocation, Integer> textureColors = new HashMap<>();

    private SpawnEggColors() {
    }

    /**
     * Tint index 0 is the base layer, and every other index is treated as the overlay. A stack
     * with no variant hands the whole decision to the egg item itself.
     */
    public int color(WolfSpawnEggItem egg, ItemStack stack, int tintIndex) {
        ResourceLocation variant = WolfSpawnEggItem.variantOf(stack);
        if (variant == null) {
            return egg.m_43211_(tintIndex);
        }
        WolfLook look = SyncWolfVariantsPacket.clientLook(variant);
        if (look != null) {
            return tintIndex == 0 ? look.furColor()
                    : (look.pattern() == WolfLook.Pattern.NONE ? look.bellyColor() : look.patternColor());
        }
        int average = textureColors.computeIfAbsent(variant, SpawnEggColors::averageTextureColor);
        // The overlay is the average darkened to 55 percent: 0x808080 becomes 0x464646, because
        // 128 * 0.55 = 70.4 truncates to 70 in each channel.
        return tintIndex == 0 ? average : scale(average, 0.55F);
    }

    @Override
    public void m_6213_(ResourceManager resourceManager) {
        // This only drops the cached averages, and the next color call rereads each texture on
        // demand.
        textureColors.clear();
    }

    private static int averageTextureColor(ResourceLocation variant) {
        ResourceLocation texture = new ResourceLocation(variant.m_135827_(),
                "textures/entity/wolf/" + variant.m_135815_() + ".png");
        try (InputStream input = Minecraft.m_91087_().m_91098_().m_215595_(texture);
             NativeImage image = NativeImage.m_85058_(input)) {
            long r = 0;
            long g = 0;
            long b = 0;
            long count = 0;
            for (int y = 0; y < image.m_85084_(); y++) {
                for (int x = 0; x < image.m_84982_(); x++) {
                    // Pixels are packed alpha, blue, green, red, so red is the low byte:
                    // 0xFF302010 gives r 0x10, g 0x20 and b 0x30. A pixel with alpha 0x7F or less
                    // is left out of the average.
                    int abgr = image.m_84985_(x, y);
                    // skip mostly transparent pixels
                    if (abgr >>> 24 < 128) {
                        continue;
                    }
                    r += abgr & 0xff;
                    g += (abgr >> 8) & 0xff;
                    b += (abgr >> 16) & 0xff;
                    count++;
                }
            }
            if (count == 0) {
                return 0x808080;
            }
            // The integer means are repacked as 0xRRGGBB without alpha, the same layout that scale
            // reads.
            return (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
        } catch (IOException exception) {
            // A texture that cannot be opened or decoded gives neutral grey instead of an
            // exception.
            return 0x808080;
        }
    }

    private static int scale(int color, float factor) {
        int r = (int) (((color >> 16) & 0xff) * factor);
        int g = (int) (((color >> 8) & 0xff) * factor);
        int b = (int) ((color & 0xff) * factor);
        return r << 16 | g << 8 | b;
    }
}
