/*
 * Hooks the in-game HUD, over which the backdrop fades out once loading is over.
 */
package dev.brariro.resume.mixin;

import dev.brariro.resume.LoadingBackground;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiMixin {
    /** Draws the fading backdrop after the HUD. */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void resume$onExtractRenderState(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        LoadingBackground.extractFade(graphics);
    }
}
