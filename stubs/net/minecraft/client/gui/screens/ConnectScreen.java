/*
 * Stand-in for the game's connect screen and its flow of connecting to a server.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;

public class ConnectScreen extends Screen {
    /** Shows this screen, then, once connected on the next frame, the server's level loading. */
    public static void startConnecting(Minecraft minecraft, ServerData data) {
        minecraft.setScreen(new ConnectScreen());
        minecraft.execute(() -> {
            minecraft.level = new ClientLevel(data.ip);
            minecraft.setScreen(new LevelLoadingScreen());
        });
    }
}
