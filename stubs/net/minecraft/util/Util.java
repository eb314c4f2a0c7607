/*
 * Stand-in for the game's Util: a millisecond clock, and the background and IO executors, each
 * running its tasks one at a time in order.
 */
package net.minecraft.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Util {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private Util() {
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000;
    }

    public static ExecutorService backgroundExecutor() {
        return BACKGROUND;
    }

    public static ExecutorService ioPool() {
        return IO;
    }
}
