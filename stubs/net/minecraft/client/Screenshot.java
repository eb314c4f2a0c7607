/*
 * Stand-in for the game's Screenshot: copies a render target into a NativeImage.
 */
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Consumer;

public final class Screenshot {
    private Screenshot() {
    }

    public static void takeScreenshot(RenderTarget target, Consumer<NativeImage> callback) {
        callback.accept(new NativeImage(target.image));
    }
}
