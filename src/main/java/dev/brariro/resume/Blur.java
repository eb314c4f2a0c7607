/*
 * Blurs a NativeImage by taking its pixels into an int array, running three pairs of
 * one-dimensional sliding-window box passes between that array and a scratch array of the same
 * size, and writing the result back pixel by pixel. One private routine handles both axes. Only
 * the line count, length, line stride and step passed to it decide whether it walks columns or
 * rows.
 */
package dev.brariro.resume;

import com.mojang.blaze3d.platform.NativeImage;

/**
 * A software box blur.
 *
 * <p>Three box passes - horizontal, then vertical, three times over - are a close approximation of a Gaussian at any
 * radius. A sliding-window sum keeps every pass linear in the image size, so the radius is free to scale with the
 * resolution of the screenshot.
 */
public final class Blur {
    private static final int PASSES = 3;

    private Blur() {
    }

    /**
     * Blurs the given image in place.
     *
     * @param image  the image to blur
     * @param radius the blur radius in pixels
     */
    public static void apply(NativeImage image, int radius) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getPixels();
        // Each pair of passes goes from pixels to scratch and back again, so after the loop the
        // finished result is always in pixels and scratch only ever holds the halfway state.
        int[] scratch = new int[pixels.length];

        for (int pass = 0; pass < PASSES; pass++) {
            // With a line stride of 1 and a step of width this call walks the columns; the next
            // call, with stride width and step 1, walks the rows.
            blur(pixels, scratch, width, height, 1, width, radius);
            blur(scratch, pixels, height, width, width, 1, radius);
        }

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setPixel(x, y, pixels[y * width + x]);
            }
        }
    }

    /**
     * Blurs one axis of the image, reading {@code in} and averaging into {@code out}.
     *
     * <p>Which axis is blurred depends only on the layout given: swapping the line count with the length and the
     * line stride with the step blurs the other one.
     *
     * @param lineStride the distance between one line and the next, in pixels
     * @param step       the distance between two pixels along a line
     */
    private static void blur(int[] in, int[] out, int lines, int length, int lineStride, int step, int radius) {
        // The window always holds 2r+1 samples, so dividing by this keeps each channel within
        // 0-255; a radius of 0 gives 1 and copies the line unchanged.
        float area = radius * 2F + 1F;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStride;

            // the sum over the radius, prewarmed on the border pixel to keep that border clamped
            int red = 0;
            int green = 0;
            int blue = 0;
            // Indices before the start clamp to 0, so for radius 2 the first window reads indices
            // 0, 0, 0, 1, 2 and the edge pixel counts three times.
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[base + Math.clamp(i, 0, length - 1) * step];
                red += pixel >> 16 & 0xFF;
                green += pixel >> 8 & 0xFF;
                blue += pixel & 0xFF;
            }

            for (int i = 0; i < length; i++) {
                // Only the three low bytes are averaged; the top byte of every output pixel is
                // forced to 0xFF, which makes the result fully opaque.
                out[base + i * step] =
                        0xFF000000
                                | Math.round(red / area) << 16
                                | Math.round(green / area) << 8
                                | Math.round(blue / area);

                // slide the window one pixel along, clamped on both borders
                int added = in[base + Math.min(i + radius + 1, length - 1) * step];
                // For radius 2, after writing index 0 this adds index 3 and drops index 0, giving
                // the window 0, 0, 1, 2, 3 for index 1; near the far end the added index stays at
                // length - 1.
                int removed = in[base + Math.max(i - radius, 0) * step];
                red += (added >> 16 & 0xFF) - (removed >> 16 & 0xFF);
                green += (added >> 8 & 0xFF) - (removed >> 8 & 0xFF);
                blue += (added & 0xFF) - (removed & 0xFF);
            }
        }
    }
}
