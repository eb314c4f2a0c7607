/*
 * Hooks the client: leaving a place, the world rendered before the GUI goes over it, and every
 * screen switch, with the screen that was there before kept for after the switch.
 */
package dev.brariro.resume.mixin;

import dev.brariro.resume.LoadingBackground;
import dev.brariro.resume.Screenshots;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    @Shadow
    public @Nullable Screen screen;

    /** The screen shown before the one being set. */
    @Unique
    private @Nullable Screen resume$previousScreen;

    /** Takes the screenshot of the place being left, while its level is still there. */
    @Inject(method = "disconnect", at = @At("HEAD"))
    private void resume$onDisconnect(CallbackInfo ci) {
        Screenshots.onDisconnect((Minecraft) (Object) this);
    }

    /** Hands the frame over once the level is rendered, before the GUI. */
    @Inject(
            method = "renderFrame",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/multiplayer/ClientLevel;render(Lcom/mojang/blaze3d/pipeline/RenderTarget;)V",
                    shift = At.Shift.AFTER))
    private void resume$onWorldRendered(boolean renderLevel, CallbackInfo ci) {
        Screenshots.onWorldRendered(((Minecraft) (Object) this).getMainRenderTarget());
    }

    @Inject(method = "setScreen", at = @At("HEAD"))
    private void resume$beforeScreenChange(@Nullable Screen screen, CallbackInfo ci) {
        resume$previousScreen = this.screen;
    }

    /** Tells the backdrop about the switch once the new screen is set. */
    @Inject(method = "setScreen", at = @At("TAIL"))
    private void resume$onScreenChange(@Nullable Screen screen, CallbackInfo ci) {
        LoadingBackground.onScreenChange(resume$previousScreen, this.screen);
    }
}
