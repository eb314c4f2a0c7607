/*
 * Hooks a screen's background, which the backdrop replaces while a place is joined.
 */
package dev.brariro.resume.mixin;

import dev.brariro.resume.LoadingBackground;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public class ScreenMixin {
    /** Paints the backdrop instead of the screen's own background, where there is one for it. */
    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    private void resume$onExtractBackground(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (LoadingBackground.extract((Screen) (Object) this, graphics)) {
            ci.cancel();
        }
    }
}
