/*
 * Stand-in for the game's WorldOpenFlows: opens a singleplayer world by its level id.
 */
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.multiplayer.ClientLevel;

public class WorldOpenFlows {
    public void openWorld(String levelId) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(levelId);
        minecraft.setScreen(new LevelLoadingScreen());
    }
}
