/*
 * Stand-in for the game's NativeImage: an image over an array of ARGB ints, read and written as
 * PNG with ImageIO.
 */
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    public NativeImage(BufferedImage source) {
        int width = source.getWidth();
        int height = source.getHeight();
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, source.getRGB(0, 0, width, height, null, 0, width), 0, width);
    }

    public static NativeImage read(InputStream input) throws IOException {
        BufferedImage image = ImageIO.read(input);
        if (image == null) {
            throw new IOException("Not an image");
        }
        return new NativeImage(image);
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public int[] getPixels() {
        return image.getRGB(0, 0, getWidth(), getHeight(), null, 0, getWidth());
    }

    public void setPixel(int x, int y, int color) {
        image.setRGB(x, y, color);
    }

    public void writeToFile(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }

    /** The pixels, for Java2D to draw. */
    public BufferedImage toImage() {
        return image;
    }

    @Override
    public void close() {
        // no native memory to free
    }
}
