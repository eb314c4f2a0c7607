/*
 * Stand-in for the game's ARGB: colours packed as alpha, red, green and blue bytes.
 */
package net.minecraft.util;

public final class ARGB {
    private ARGB() {
    }

    public static int white(float alpha) {
        return black(alpha) | 0xFFFFFF;
    }

    public static int black(float alpha) {
        return Math.round(alpha * 255) << 24;
    }
}
