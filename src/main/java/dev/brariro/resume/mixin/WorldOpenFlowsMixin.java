/*
 * Hooks opening a singleplayer world, which is joining it.
 */
package dev.brariro.resume.mixin;

import dev.brariro.resume.Place;
import dev.brariro.resume.Resume;

import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WorldOpenFlows.class)
public class WorldOpenFlowsMixin {
    /** Joins the world with the given level id. */
    @Inject(method = "openWorld", at = @At("HEAD"))
    private void resume$onOpenWorld(String levelId, CallbackInfo ci) {
        Resume.onJoin(Place.world(levelId));
    }
}
