/*
 * Stand-in for the game's RenderPipelines: the pipeline the mod draws with, only a name here, since
 * the stand-in GUI paints with Java2D.
 */
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final String GUI_TEXTURED = "gui_textured";

    private RenderPipelines() {
    }
}
