// Stand-in for Minecraft 1.20.1 (Blaze3D).
package com.mojang.blaze3d.platform;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

// an image of ABGR pixels (alpha high byte, red low byte), read and written as PNG
public class NativeImage implements AutoCloseable {
    private final int width, height;
    private int[] pixels;

    /**
     * The clear flag is ignored and pixels always start at zero, whereas the game leaves them
     * uninitialised when clear is false.
     */
    public NativeImage(int width, int height, boolean clear) { this.width = width; this.height = height; pixels = new int[width * height]; }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        if (img == null) throw new IOException("not an image");
        NativeImage out = new NativeImage(img.getWidth(), img.getHeight(), false);
        for (int y = 0; y < out.height; y++)
            for (int x = 0; x < out.width; x++) out.m_84988_(x, y, swap(img.getRGB(x, y)));
        return out;
    }

    public void m_85056_(Path file) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) img.setRGB(x, y, swap(m_84985_(x, y)));
        ImageIO.write(img, "png", file.toFile());
    }

    // ARGB <-> ABGR: red and blue trade places
    private static int swap(int c) { return c & 0xFF00FF00 | (c & 0xFF) << 16 | (c >>> 16) & 0xFF; }

    private int index(int x, int y) {
        if (pixels == null) throw new IllegalStateException("image closed");
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside " + width + "x" + height);
        return y * width + x;
    }

    public int m_84982_() { return width; }
    public int m_85084_() { return height; }
    public int m_84985_(int x, int y) { return pixels[index(x, y)]; }
    public void m_84988_(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }
    @Override public void close() { pixels = null; }
}
