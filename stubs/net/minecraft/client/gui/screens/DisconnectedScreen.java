/*
 * Stand-in for the game's disconnected screen.
 */
package net.minecraft.client.gui.screens;

public class DisconnectedScreen extends Screen {
}
