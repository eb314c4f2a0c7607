/*
 * Hooks connecting to a server, which is joining it.
 */
package dev.brariro.resume.mixin;

import dev.brariro.resume.Place;
import dev.brariro.resume.Resume;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.multiplayer.ServerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ConnectScreen.class)
public class ConnectScreenMixin {
    /** Joins the server of the given entry. */
    @Inject(method = "startConnecting", at = @At("HEAD"))
    private static void resume$onStartConnecting(Minecraft minecraft, ServerData data, CallbackInfo ci) {
        Resume.onJoin(Place.server(data));
    }
}
