/*
 * Stand-in for the game's GuiGraphicsExtractor: paints straight into a render target with Java2D,
 * at a GUI scale of 1.
 */
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final BufferedImage target;

    public GuiGraphicsExtractor(RenderTarget target) {
        this.target = target.image;
    }

    public int guiWidth() {
        return target.getWidth();
    }

    public int guiHeight() {
        return target.getHeight();
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        Graphics2D graphics = target.createGraphics();
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x0, y0, x1 - x0, y1 - y0);
        graphics.dispose();
    }

    /** Draws a region of a registered texture scaled into a rectangle, with the colour's alpha. */
    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int uWidth, int vHeight, int textureWidth, int textureHeight, int color) {
        // The pipeline argument is ignored and only the colour's alpha byte is used. The game
        // draws with the named pipeline and tints by the whole colour.
        BufferedImage image = Minecraft.getInstance().getTextureManager().getTexture(texture).getPixels().toImage();
        Graphics2D graphics = target.createGraphics();
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (color >>> 24) / 255F));
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(image, x, y, x + width, y + height, (int) u, (int) v, (int) u + uWidth, (int) v + vHeight, null);
        graphics.dispose();
    }
}
