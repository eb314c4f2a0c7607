/*
 * Stand-in for the game's screen that shows one message.
 */
package net.minecraft.client.gui.screens;

public class GenericMessageScreen extends Screen {
}
