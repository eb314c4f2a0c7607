/*
 * Stand-in for the game's client: a window of pixels that is also the main render target, the
 * current level and screen, the game thread's task queue, and the flows that the mod's mixins hook.
 */
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureManager;

import org.jspecify.annotations.Nullable;

public class Minecraft implements Executor {
    private static Minecraft instance;

    public final File gameDirectory;
    public @Nullable ClientLevel level;
    public @Nullable Screen screen;
    private final RenderTarget mainRenderTarget;
    private final TextureManager textureManager = new TextureManager();
    private final Gui gui = new Gui();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft(File gameDirectory, int width, int height) {
        this.gameDirectory = gameDirectory;
        mainRenderTarget = new RenderTarget(width, height);
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void setScreen(@Nullable Screen screen) {
        if (screen != null) {
            screen.width = mainRenderTarget.image.getWidth();
            screen.height = mainRenderTarget.image.getHeight();
        }
        this.screen = screen;
    }

    public void disconnect() {
        level = null;
        setScreen(new TitleScreen());
    }

    /** Runs the queued tasks, renders the level, then the HUD or the screen's background over it. */
    public void renderFrame(boolean renderLevel) {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        if (renderLevel && level != null) {
            level.render(mainRenderTarget);
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(mainRenderTarget);
        if (screen != null) {
            screen.extractBackground(graphics);
        } else {
            gui.extractRenderState(graphics);
        }
    }
}
