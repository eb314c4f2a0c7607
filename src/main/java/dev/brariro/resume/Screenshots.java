/*
 * Captures the last frame of a place as its screenshot file. onJoin stores the place, and
 * onDisconnect sets pending to its file and renders one extra frame. onWorldRendered takes pending
 * and captures the given render target into it, and save writes the image on the IO pool. pending
 * is only set for the duration of that extra frame.
 */
package dev.brariro.resume;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.util.Util;

import org.jspecify.annotations.Nullable;

/**
 * Takes the screenshots that later show up as the {@linkplain LoadingBackground backdrop} while a world or server is
 * loaded, by rendering one more frame when the player leaves.
 */
public final class Screenshots {
    /** The place most recently joined, cleared right after a screenshot is taken for it. */
    private static @Nullable Place current;
    /** The file the currently rendered frame is being captured into. */
    private static @Nullable Path pending;

    private Screenshots() {
    }

    /**
     * Remembers the place the user just joined.
     */
    public static void onJoin(Place place) {
        current = place;
    }

    /**
     * Renders one more frame before the world is left, capturing it as the screenshot of the current place.
     */
    public static void onDisconnect(Minecraft minecraft) {
        Place place = current;
        // nothing to capture without a place or a level
        if (place == null || minecraft.level == null) {
            return;
        }
        // Cleared before the enabled check, so a place is captured at most once per join.
        current = null;

        if (!place.enabled()) {
            return;
        }

        pending = place.screenshot();
        // pending is cleared after this frame whether or not onWorldRendered consumed it.
        minecraft.renderFrame(true);
        // a frame that never captured must not leak onto the next one
        pending = null;
    }

    /**
     * Captures the frame just rendered into the pending file, if there is one.
     */
    public static void onWorldRendered(RenderTarget target) {
        Path file = pending;
        if (file == null) {
            return;
        }
        // Taken and cleared before capturing, so a further rendered frame cannot capture into the
        // same file again.
        pending = null;

        Screenshot.takeScreenshot(target, image -> save(image, file));
    }

    /** Writes a screenshot to the disk, off the game thread. */
    private static void save(NativeImage image, Path file) {
        Util.ioPool().execute(() -> {
            // The try-with-resources closes the image after writing, on success or failure.
            try (image) {
                // Creates the worlds or servers folder on first use.
                Files.createDirectories(file.getParent());
                image.writeToFile(file);
            } catch (IOException e) {
                Resume.LOGGER.warn("Could not save the screenshot {}", file, e);
            }
        });
    }
}
