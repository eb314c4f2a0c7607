/*
 * Shows a decoded, optionally blurred screenshot as a full-screen backdrop behind the screens seen
 * while joining a place, then fades it out and gives its texture back. onJoin starts decoding on a
 * background executor and hands the image to the game thread, where show binds it only if loading
 * still names that file. The static fields are the shared state: shown and loading track the bound
 * and pending files, joining gates drawing from extract, and fadeStart drives extractFade.
 * onScreenChange, called after each screen switch, moves from joining to fading or releases
 * everything.
 */
package dev.brariro.resume;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Util;

import org.jspecify.annotations.Nullable;

/**
 * Shows the screenshot of the place being joined behind the loading screens, and fades it out once loading is over.
 */
public final class LoadingBackground {
    /**
     * One fixed identifier is reused for every backdrop, so at most one texture is registered
     * under it at a time.
     */
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(Resume.MOD_ID, "loading_background");

    /**
     * The width the blur radius is specified for, so that the blur looks the same at any screenshot resolution.
     */
    private static final float BLUR_SCALE = 960F;

    /** The screenshot the backdrop currently shows. */
    private static @Nullable Path shown;
    /** The blur the backdrop currently shows. */
    private static int shownBlur;
    /** The screenshot currently being decoded, off thread. */
    private static @Nullable Path loading;
    /**
     * Pixel size of the bound screenshot, used by draw to crop it; set only in show.
     */
    private static int width;
    private static int height;

    /** Whether a backdrop should be up while the {@linkplain Place place} is joined. */
    private static boolean joining;
    /** When the backdrop was last bound, the start of the {@linkplain ResumeConfig#fadeInDuration fade in}. */
    private static long shownAt;
    /** When the backdrop started hiding, or {@code -1} while it stays opaque. */
    private static long fadeStart = -1;

    private LoadingBackground() {
    }

    /**
     * Prepares the backdrop for the given place.
     *
     * <p>Called on join: the screenshot is decoded off the game thread. Whatever blur is in
     * {@link Resume#config() the config} right now is applied to it, and a backdrop that already shows this place is
     * kept as it is.
     */
    public static void onJoin(Place place) {
        Path file = place.screenshot();
        int blur = Resume.config().blur;

        // A backdrop can be reused when the same file is bound with the same blur, or when the
        // same file is still decoding, in which case its pending bind is kept.
        if (file.equals(shown) && blur == shownBlur || file.equals(loading)) {
            // the backdrop is already covering that place, just start the fade in from now
            joining = true;
            shownAt = Util.getMillis();
            fadeStart = -1;
            return;
        }

        // a different place, or the first join of the session: the last backdrop is of no use anymore
        release();

        // With screenshots off for this kind of place, or no file yet, nothing is loaded and
        // joining stays false after the release.
        if (!place.enabled() || !Files.isRegularFile(file)) {
            return;
        }

        loading = file;
        // The decode runs on the background executor; thenAcceptAsync with the client as executor
        // makes show run on the game thread, where the texture gets registered.
        joining = true;
        // decode in the background, bind on the game thread
        CompletableFuture.supplyAsync(() -> read(file, blur), Util.backgroundExecutor())
                .thenAcceptAsync(image -> show(file, blur, image), Minecraft.getInstance());
    }

    /**
     * Decodes a screenshot and blurs it, off the game thread.
     *
     * @param blur the blur as configured, for a screenshot as wide as {@link #BLUR_SCALE}
     */
    private static @Nullable NativeImage read(Path file, int blur) {
        try (InputStream input = Files.newInputStream(file)) {
            NativeImage image = NativeImage.read(input);
            if (blur > 0) {
                // The configured blur is scaled to the screenshot width: blur 5 on a 1920-wide
                // image gives round(9600 / 960) = 10 px, while blur 1 on a 300-wide image rounds
                // to 0 and the max raises it to 1.
                Blur.apply(image, Math.max(1, Math.round(blur * image.getWidth() / BLUR_SCALE)));
            }
            return image;
        } catch (IOException e) {
            // A failure yields null, which show treats as nothing to bind.
            Resume.LOGGER.warn("Could not load the screenshot {}", file, e);
            return null;
        }
    }

    /** Binds a decoded screenshot to the backdrop, if it is still the one wanted. */
    private static void show(Path file, int blur, @Nullable NativeImage image) {
        // Comparing against loading drops results that were superseded, since release and newer
        // joins both replace that field; the unused image is closed here because nothing else
        // holds it.
        if (!file.equals(loading)) {
            // the backdrop was given up on while this was decoding, or a newer join superseded it
            if (image != null) {
                image.close();
            }
            return;
        }
        // Cleared before the null check, so a failed decode also leaves nothing pending.
        loading = null;

        if (image == null) {
            return;
        }

        width = image.getWidth();
        height = image.getHeight();

        // The DynamicTexture takes the image, so it is not closed here; release later hands the
        // texture back through the texture manager.
        Minecraft.getInstance()
                .getTextureManager()
                .register(TEXTURE, new DynamicTexture(() -> "Resume loading background", image));
        shown = file;
        shownBlur = blur;
        // The fade in runs from the bind, not from the join, so a slow decode does not skip it.
        shownAt = Util.getMillis();
    }

    /**
     * Starts hiding the backdrop as soon as loading is over, and drops it when going back to the menus.
     *
     * <p>Meant to be called right after the new screen has been set.
     *
     * <p>With a zero {@linkplain ResumeConfig#fadeOutDuration fade out}, or nothing shown, the backdrop is simply
     * released, texture and all.
     */
    public static void onScreenChange(@Nullable Screen from, @Nullable Screen to) {
        // Only the step out of a LevelLoadingScreen ends loading; other switches while joining
        // leave the backdrop up.
        if (joining && isLevelLoading(from) && !isLevelLoading(to)) {
            // loading is over
            if (shown != null && Resume.config().fadeOutDuration > 0) {
                // Clearing joining stops extract from painting the backdrop, while a non-negative
                // fadeStart hands drawing over to extractFade.
                joining = false;
                fadeStart = Util.getMillis();
            } else {
                release();
            }
        } else if (to instanceof TitleScreen
                || to instanceof JoinMultiplayerScreen
                || to instanceof SelectWorldScreen
                || to instanceof DisconnectedScreen) {
            release();
        }
    }

    /**
     * Paints the backdrop over the given screen, if there is one for it.
     *
     * @return whether the screen is covered, so that the vanilla background is skipped as well
     */
    public static boolean extract(Screen screen, GuiGraphicsExtractor graphics) {
        // the screens that can show up while joining
        boolean loadingScreen = isLevelLoading(screen)
                || screen instanceof ConnectScreen
                || screen instanceof ProgressScreen
                || screen instanceof GenericMessageScreen;
        // All three are needed: a join in progress, a bound texture, and one of the listed
        // screens. While the screenshot is still decoding, nothing is drawn and the vanilla
        // background stays.
        if (joining && shown != null && loadingScreen) {
            draw(graphics, screen.width, screen.height, 1);
            return true;
        }
        return false;
    }

    private static boolean isLevelLoading(@Nullable Screen screen) {
        return screen instanceof LevelLoadingScreen;
    }

    /** Fades the backdrop out once the loading screen is gone, and tears it down afterwards. */
    public static void extractFade(GuiGraphicsExtractor graphics) {
        if (fadeStart < 0) {
            return;
        }

        // Elapsed milliseconds over the fade-out length: with a 2 s fade, 500 ms in gives 0.25 and
        // an alpha of 0.75.
        float progress = (Util.getMillis() - fadeStart) / (Resume.config().fadeOutDuration * 1000F);
        // Written as a negated comparison so that NaN, such as zero elapsed over a fade out set to
        // 0 in the meantime, also ends the fade.
        if (!(progress < 1)) {
            release();
            return;
        }

        draw(graphics, graphics.guiWidth(), graphics.guiHeight(), 1 - progress);
    }

    private static void draw(GuiGraphicsExtractor graphics, int screenWidth, int screenHeight, float alpha) {
        // cover the whole screen, cropped to the screenshot's own aspect instead of stretched
        float scale = Math.max((float) screenWidth / width, (float) screenHeight / height);
        int sourceWidth = Math.min(width, Math.round(screenWidth / scale));
        int sourceHeight = Math.min(height, Math.round(screenHeight / scale));
        float u = (width - sourceWidth) / 2F;
        float v = (height - sourceHeight) / 2F;

        // the configured brightness, faded in since the backdrop was bound
        float brightness = Resume.config().brightness * fadeIn();

        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                TEXTURE,
                0,
                0,
                u,
                v,
                screenWidth,
                screenHeight,
                sourceWidth,
                sourceHeight,
                width,
                height,
                ARGB.white(alpha));

        // a black layer darkens the backdrop
        graphics.fill(0, 0, screenWidth, screenHeight, ARGB.black(alpha * (1 - brightness)));
    }

    /** The 0-1 fade of the backdrop, since {@link #shownAt} was bound. */
    private static float fadeIn() {
        // A zero or negative setting means no fade in; otherwise the result is the fraction of the
        // fade that has passed since shownAt, capped at 1.
        float duration = Resume.config().fadeInDuration * 1000F;
        if (duration <= 0) {
            return 1;
        }
        return Math.min(1, (Util.getMillis() - shownAt) / duration);
    }

    /** Forgets the backdrop and gives its texture back, along with any screenshot decoding for one. */
    private static void release() {
        // The texture is released only if one was bound. Clearing loading also makes any decode
        // still running get closed and dropped in show.
        if (shown != null) {
            Minecraft.getInstance().getTextureManager().release(TEXTURE);
            shown = null;
        }
        loading = null;
        joining = false;
        fadeStart = -1;
    }
}
