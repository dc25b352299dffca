/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/**
 * An RGBA image held in a {@link BufferedImage}. Pixels are read and written as Minecraft does,
 * as ints in ABGR order (alpha in the high byte, red in the low byte). Reads and writes PNG.
 */
public class NativeImage implements AutoCloseable {
    private BufferedImage image;

    /** A new image; every pixel starts transparent black (the clear flag asks for that). */
    public NativeImage(int width, int height, boolean clear) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid image size " + width + "x" + height);
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    /** read: a PNG from the stream. */
    public static NativeImage m_85058_(InputStream in) throws IOException {
        if (in == null) throw new IOException("No image stream");
        byte[] data = in.readAllBytes();
        if (data.length < 8 || (data[0] & 0xFF) != 0x89 || data[1] != 'P' || data[2] != 'N' || data[3] != 'G') {
            throw new IOException("Bad PNG Signature");
        }
        BufferedImage read = ImageIO.read(new java.io.ByteArrayInputStream(data));
        if (read == null) throw new IOException("Could not load image");
        BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int w = read.getWidth();
        int h = read.getHeight();
        argb.setRGB(0, 0, w, h, read.getRGB(0, 0, w, h, null, 0, w), 0, w);
        return new NativeImage(argb);
    }

    /** getWidth */
    public int m_84982_() {
        return open().getWidth();
    }

    /** getHeight */
    public int m_85084_() {
        return open().getHeight();
    }

    /** getPixelRGBA: the pixel as ABGR. */
    public int m_84985_(int x, int y) {
        check(x, y);
        return swapRedBlue(image.getRGB(x, y));
    }

    /** setPixelRGBA: the pixel given as ABGR. */
    public void m_84988_(int x, int y, int abgr) {
        check(x, y);
        image.setRGB(x, y, swapRedBlue(abgr));
    }

    /** writeToFile: as PNG. */
    public void m_85066_(Path file) throws IOException {
        try (var out = Files.newOutputStream(file)) {
            if (!ImageIO.write(open(), "png", out)) throw new IOException("Could not write image to " + file);
        }
    }

    @Override
    public void close() {
        image = null;
    }

    private BufferedImage open() {
        if (image == null) throw new IllegalStateException("Image is not allocated.");
        return image;
    }

    private void check(int x, int y) {
        BufferedImage open = open();
        if (x < 0 || y < 0 || x >= open.getWidth() || y >= open.getHeight()) {
            throw new IllegalArgumentException(String.format(java.util.Locale.ROOT,
                    "(%s, %s) outside of image bounds (%s, %s)", x, y, open.getWidth(), open.getHeight()));
        }
    }

    /** ARGB <-> ABGR: swaps the red and blue bytes. */
    private static int swapRedBlue(int color) {
        return (color & 0xFF00FF00) | (color & 0xFF) << 16 | (color >> 16) & 0xFF;
    }
}
