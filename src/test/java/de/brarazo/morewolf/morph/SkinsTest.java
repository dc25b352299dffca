/*
 * The first test exports a skin template from the designer and reloads client resources to check
 * that the template takes the base layer's shading. It then loads bad and good PNG files and
 * checks that the accepted skin ends up under its hash in the server design, the client design and
 * the player's persistent data. The second test calls SkinStore directly: oversized or non-PNG
 * data is refused, only four skins are kept, requests are answered with a packet only for a stored
 * hash, and nothing is stored with custom skins off. Files written and settings changed are undone
 * in finally.
 */
package de.brarazo.morewolf.morph;

import static de.brarazo.morewolf.TestGame.run;
import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.client.renderer.LookTextures;
import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.network.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.simple.SimpleChannel;

import standin.ModLoader;

/** Job 7: custom skins loaded in the designer, checked, stored on the server and fetched back. */
class SkinsTest {

    /**
     * Encodes a blank, fully transparent ARGB image of the given size as PNG bytes.
     */
    static byte[] png(int w, int h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    @Test
    void designerExportsChecksAndUploads() throws IOException {
        ServerPlayer p = TestGame.fresh();
        // Removes any stored skins, so the test starts with none.
        p.getPersistentData().m_128473_(SkinStore.TAG);
        WolfLook before = WolfMorphs.getDesign(p);
        WolfLook.Model model = before.model();
        // A base texture for this model in the test pack; it is written below and deleted in
        // finally.
        Path base = TestGame.pack.resolve("assets/morewolf/textures/entity/look/" + model.textureSet() + "_base.png");
        try {
            // The expected skin size, as {width, height}.
            int[] size = LookTextures.INSTANCE.textureSize(model);
            Path dir = FMLPaths.CONFIGDIR.get().resolve("morewolf");
            Path file = dir.resolve("skins/" + model.m_7912_() + ".png");
            Path template = dir.resolve("skin_templates/" + model.m_7912_() + ".png");
            run("key G", "click Look", "click Skin", "click Export Template");
            assertTrue(Files.exists(template));
            // a pack's base layer keeps its shade in the blue channel: full shade paints the fur colour as it is
            BufferedImage shaded = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_ARGB);
            shaded.setRGB(0, 0, 0xFF0000FF);
            Files.createDirectories(base.getParent());
            ImageIO.write(shaded, "png", base.toFile());
            // Resources are reloaded so the next export reads the new base layer.
            ModLoader.reloadClientResources(Minecraft.getInstance().m_91098_());
            run("click Export Template");
            // The template pixel is the design's fur colour with full alpha.
            assertEquals(0xFF000000 | before.furColor(), ImageIO.read(template.toFile()).getRGB(0, 0));
            Files.createDirectories(file.getParent());
            Files.write(file, "not a png".getBytes());
            // A file that is not PNG data is refused.
            assertTrue(run("click Load Skin").get(0).contains("Not a PNG"));
            Files.write(file, png(size[0] / 2, size[1]));
            // A PNG of half the width is refused for its size.
            assertTrue(run("click Load Skin").get(0).contains("must be"));
            byte[] good = png(size[0], size[1]);
            Files.write(file, good);
            run("click Load Skin");
            // An accepted skin is known by the hash of its bytes.
            String hash = SkinStore.hash(good);
            assertEquals(hash, WolfMorphs.getDesign(p).skin());
            assertEquals(hash, WolfMorphs.getDesign(TestGame.clientPlayer()).skin());
            assertTrue(p.getPersistentData().m_128469_(SkinStore.TAG).m_128441_(hash));
        } finally {
            // Closes the screen, restores the design, removes the base texture and reloads, so
            // later tests see the pack as before.
            run("close");
            WolfMorphs.setDesign(p, before);
            Files.deleteIfExists(base);
            ModLoader.reloadClientResources(Minecraft.getInstance().m_91098_());
        }
    }

    @Test
    void storeKeepsFourValidSkinsAndAnswersRequests() throws IOException {
        ServerPlayer p = TestGame.fresh();
        p.getPersistentData().m_128473_(SkinStore.TAG);
        // A valid PNG padded to one byte over the limit is refused for size alone.
        assertNull(SkinStore.store(p, Arrays.copyOf(png(4, 4), SkinStore.MAX_BYTES + 1)));
        assertNull(SkinStore.store(p, "not a png".getBytes()));
        String last = null;
        // The five images differ in size, so their bytes and hashes differ, and the fifth is
        // stored last.
        for (int i = 1; i <= 5; i++) last = SkinStore.store(p, png(i, 1));
        CompoundTag all = p.getPersistentData().m_128469_(SkinStore.TAG);
        // Only four of the five skins are kept, among them the one stored last.
        assertEquals(4, all.m_128440_());
        assertTrue(all.m_128441_(last));
        int before = SimpleChannel.handledCounts.getOrDefault(SkinDataPacket.class, 0);
        ModNetwork.CHANNEL.sendToServer(new SkinRequestPacket(last));
        ModNetwork.CHANNEL.sendToServer(new SkinRequestPacket("000000000000"));
        // Only the request for the stored hash gets a data packet back; the unknown hash gets
        // none.
        assertEquals(before + 1, SimpleChannel.handledCounts.get(SkinDataPacket.class));
        MoreWolfConfig.ALLOW_CUSTOM_SKINS.set(false);
        try {
            // With custom skins off, even a valid PNG is refused.
            assertNull(SkinStore.store(p, png(9, 9)));
        } finally {
            MoreWolfConfig.ALLOW_CUSTOM_SKINS.set(true);
        }
    }
}
