/*
 * Checks Blur.apply on small images built from ARGB ints. At radius 0 it only makes each pixel
 * opaque, keeping the colour channels even where the alpha was 0, as with 0x00123456 becoming
 * 0xFF123456. A uniform grey 4×3 image comes back unchanged at radius 2, which holds only if
 * samples past the border repeat the edge pixel; counting them as black would darken the edges.
 */
package dev.brariro.resume;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class BlurTest {
    /**
     * The pixels are given row by row, width ints per row.
     */
    private static NativeImage image(int width, int height, int... pixels) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return new NativeImage(image);
    }

    @Test
    void radiusZeroCopiesAndTheResultIsOpaque() {
        NativeImage image = image(3, 2, 0x00123456, 0xFF00FF00, 0x80FF0000, 0xFF000001, 0x7F7F7F7F, 0xFFFFFFFF);
        Blur.apply(image, 0);
        assertArrayEquals(new int[] {0xFF123456, 0xFF00FF00, 0xFFFF0000, 0xFF000001, 0xFF7F7F7F, 0xFFFFFFFF},
                image.getPixels());
    }

    @Test
    void theBorderCountsAsClamped() {
        int[] grey = new int[4 * 3];
        Arrays.fill(grey, 0xFF808080);
        NativeImage image = image(4, 3, grey);
        Blur.apply(image, 2);
        assertArrayEquals(grey, image.getPixels());
    }
}
