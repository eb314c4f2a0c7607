/*
 * Drives the whole mod through the client's text commands and checks what it leaves behind: the
 * main frame buffer, the screenshot files under resume, the bound backdrop texture and the config
 * screen. Before each test the game folder is wiped, the client is started again and every saved
 * config field is reset to its default. run() is the step that makes results visible: it issues
 * commands, waits for the background and IO pools, then renders one frame, so assertions made
 * after a bare Main.execute see only what happened synchronously.
 */
package dev.brariro.resume;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.brariro.resume.config.ResumeConfig;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ResumeTest {
    private static final Path GAME = Path.of("target/game");
    private static final Path WORLD = GAME.resolve("resume/worlds/Test.png");
    /**
     * The blue channel expected in the world Test's screenshot, whose corner is checked as the
     * name's hash masked to 0x7F per channel. Here "Test".hashCode() is 2603186, so BLUE is 50.
     */
    private static final int BLUE = "Test".hashCode() & 0x7F;

    private Minecraft minecraft;

    @BeforeEach
    void start() throws Exception {
        if (Files.exists(GAME)) {
            try (Stream<Path> files = Files.walk(GAME)) {
                // Reverse order puts each file before the directory that holds it, so directories
                // are empty by the time they are deleted.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        minecraft = Main.start(false, GAME.toFile());
        // getFields gives only public fields. Copying each @SerialEntry one from a fresh default
        // instance undoes whatever an earlier test set, such as fadeOutDuration.
        for (Field field : ResumeConfig.class.getFields()) {
            if (field.isAnnotationPresent(SerialEntry.class)) {
                field.set(Resume.config(), field.get(ResumeConfig.HANDLER.defaults()));
            }
        }
    }

    /** Runs the commands, then lets the decoding, the writing and one frame finish. */
    private void run(String... commands) throws Exception {
        for (String command : commands) {
            Main.execute(command);
        }
        // Each get() blocks until the empty task has run on that pool. renderFrame(true) is the
        // call the mixin hooks, with true as its renderLevel argument.
        Util.backgroundExecutor().submit(() -> { }).get();
        Util.ioPool().submit(() -> { }).get();
        minecraft.renderFrame(true);
    }

    private int pixel() {
        // A point away from the corner, read from the frame that the last renderFrame drew.
        return minecraft.getMainRenderTarget().image.getRGB(10, 10);
    }

    private boolean textureBound() {
        // While a screenshot is shown, the texture is registered under resume:loading_background;
        // null means it has been released.
        return minecraft.getTextureManager().getTexture(Identifier.fromNamespaceAndPath("resume", "loading_background")) != null;
    }

    /** Joins the world Test, leaves it after a frame, and joins it again. */
    private void rejoin() throws Exception {
        run("world Test", "play");
        run("leave");
        run("world Test");
    }

    @Test
    void fabricStartLoadsTheConfig() throws Exception {
        Files.createDirectories(GAME.resolve("config"));
        Files.writeString(GAME.resolve("config/resume.json"), "{\"blur\": 3, \"worlds\": false}");
        Main.start(false, GAME.toFile());
        assertEquals(3, Resume.config().blur);
        assertFalse(Resume.config().worlds);
    }

    @Test
    void leavingSavesTheLastFrameBeforeTheHud() throws Exception {
        run("world Test", "play");
        run("leave");
        var image = ImageIO.read(WORLD.toFile());
        // Opaque, with every channel of the name's hash kept below 0x80.
        assertEquals(0xFF000000 | "Test".hashCode() & 0x7F7F7F, image.getRGB(0, 0));
        assertTrue(image.getRGB(427, 240) != -1);
        run("server Play.Example.com:25565", "play");
        run("leave");
        // The host is lowercased and ':' becomes '_': Play.Example.com:25565 gives
        // play.example.com_25565.png.
        assertTrue(Files.exists(GAME.resolve("resume/servers/play.example.com_25565.png")));
    }

    @Test
    void joiningShowsTheScreenshotDarkenedBehindLoading() throws Exception {
        run("world Test");
        // On a first join there is no screenshot yet, so the screen's own background shows.
        assertEquals(Screen.BACKGROUND, pixel());
        rejoin();
        // The backdrop's blue is expected at half the screenshot's: 50 / 2 is 25, and the delta of
        // 1 accepts 24 to 26.
        assertEquals(BLUE / 2, pixel() & 0xFF, 1);
    }

    @Test
    void togglesOffCaptureAndShowNothing() throws Exception {
        rejoin();
        // Once worlds is off, an existing screenshot is neither shown on joining nor rewritten on
        // leaving. Deleting it before the leave proves that no file is written.
        Resume.config().worlds = false;
        run("leave", "world Test");
        assertEquals(Screen.BACKGROUND, pixel());
        Files.delete(WORLD);
        run("play");
        run("leave");
        assertFalse(Files.exists(WORLD));
    }

    @Test
    void anUnreadableScreenshotKeepsThePlainBackground() throws Exception {
        Files.createDirectories(WORLD.getParent());
        // Reading this file fails, so the join has no picture and keeps the plain background.
        Files.writeString(WORLD, "not a picture");
        run("world Test");
        assertEquals(Screen.BACKGROUND, pixel());
    }

    @Test
    void loadingOverFadesOutThenReleases() throws Exception {
        Resume.config().fadeOutDuration = 0.5F;
        rejoin();
        run("play");
        // Right after loading ends, the backdrop is still bound and drawn over the world, so the
        // blue is still below the world's 50.
        assertTrue(textureBound() && (pixel() & 0xFF) < BLUE);
        // The wait has to outlast the half-second fade before the release and the bare world's
        // blue can be seen.
        run("wait 600");
        assertFalse(textureBound());
        assertEquals(BLUE, pixel() & 0xFF);
    }

    @Test
    void zeroFadeOutOrTheTitleScreenReleasesAtOnce() throws Exception {
        rejoin();
        assertTrue(textureBound());
        // With the default fade of 0, a bare execute is enough: the texture is already gone, with
        // no wait for pools or a frame.
        Main.execute("play");
        assertFalse(textureBound());
        Resume.config().fadeOutDuration = 1;
        rejoin();
        run("play");
        // Leaving to the title screen releases the texture at once, even with a one-second fade
        // under way.
        Main.execute("leave");
        assertFalse(textureBound());
    }

    @Test
    void configScreenFromModMenuSavesAndShowsValues() throws Exception {
        run("config", "set Blur 4", "set Brightness 0.37", "set Fade In 1.5", "save");
        assertEquals(4, Resume.config().blur);
        String saved = Files.readString(GAME.resolve("config/resume.json"));
        assertTrue(saved.contains("\"blur\": 4") && saved.contains("\"brightness\": 0.37"), saved);
        // After the save this changes only the pending value, so the config keeps 4 while the
        // screen shows Off.
        run("set Blur 0");
        List<String> shown = ((YACLScreen) minecraft.screen).options().stream()
                .map(option -> option.name().getString() + " " + option.formatValue().getString()).toList();
        // Values as the controllers format them: 0.37 shows as 37%, and Fade Out keeps its default
        // of 0.0 s.
        assertEquals(List.of("Worlds On", "Servers On", "Brightness 37%", "Blur Off", "Fade In 1.5 s", "Fade Out 0.0 s"),
                shown);
    }

    @Test
    void neoForgeRegistersTheConfigScreen() throws Exception {
        // Started with true, as the NeoForge route; that route must reach the same six options.
        minecraft = Main.start(true, GAME.toFile());
        run("config");
        assertEquals(6, ((YACLScreen) minecraft.screen).options().size());
    }
}
