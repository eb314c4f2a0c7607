/*
 * Stand-in for the game's ClientLevel: a place's world, rendered as upright stripes in a colour
 * taken from the place's name, so that two places' frames differ and a blur shows.
 */
package net.minecraft.client.multiplayer;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class ClientLevel {
    private final String name;

    public ClientLevel(String name) {
        this.name = name;
    }

    public void render(RenderTarget target) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(target);
        for (int x = 0; x < graphics.guiWidth(); x += 32) {
            // every other stripe at half the brightness
            graphics.fill(x, 0, x + 32, graphics.guiHeight(), 0xFF000000 | name.hashCode() >> x % 64 / 32 & 0x7F7F7F);
        }
    }
}
