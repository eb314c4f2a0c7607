/*
 * Stand-in for the game's ARGB: colours packed as alpha, red, green and blue bytes.
 */
package net.minecraft.util;

public final class ARGB {
    private ARGB() {
    }

    public static int white(float alpha) {
        return alpha(alpha) | 0xFFFFFF;
    }

    public static int black(float alpha) {
        return alpha(alpha);
    }

    private static int alpha(float alpha) {
        return Math.round(alpha * 255) << 24;
    }
}
