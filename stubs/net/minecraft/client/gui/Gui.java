/*
 * Stand-in for the game's in-game HUD: a crosshair in the middle of the window.
 */
package net.minecraft.client.gui;

public class Gui {
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        int x = graphics.guiWidth() / 2;
        int y = graphics.guiHeight() / 2;
        graphics.fill(x - 4, y, x + 5, y + 1, -1);
        graphics.fill(x, y - 4, x + 1, y + 5, -1);
    }
}
