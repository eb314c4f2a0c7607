/*
 * Stand-in for the game's Screen: a size and a background that is a plain fill.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class Screen {
    public static final int BACKGROUND = 0xFF303038;

    public int width;
    public int height;

    public void extractBackground(GuiGraphicsExtractor graphics) {
        graphics.fill(0, 0, width, height, BACKGROUND);
    }
}
