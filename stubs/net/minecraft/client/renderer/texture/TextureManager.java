/*
 * Stand-in for the game's TextureManager: holds the registered textures and closes them on release.
 */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class TextureManager {
    private final Map<Identifier, DynamicTexture> textures = new HashMap<>();

    public void register(Identifier id, DynamicTexture texture) {
        release(id);
        textures.put(id, texture);
    }

    public void release(Identifier id) {
        DynamicTexture texture = textures.remove(id);
        if (texture != null) {
            texture.close();
        }
    }

    /**
     * Unregistered ids give null here, whereas the game loads them from resources instead.
     */
    public @Nullable DynamicTexture getTexture(Identifier id) {
        return textures.get(id);
    }
}
