/*
 * Maps a singleplayer world or a server to a PNG path under a resume folder in the game directory,
 * split into worlds and servers subfolders, and tells from the config whether that kind of place
 * takes screenshots. LoadingBackground and Screenshots both use this path, so the file written on
 * leaving is the one read on the next join.
 */
package dev.brariro.resume;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;

/**
 * Where a screenshot belongs: the {@link #screenshot() image file} holding the game's last frame there.
 *
 * <p>The identifier of the world or server is used as the filename, so a place visited twice replaces its own
 * screenshot instead of growing the folder.
 */
public record Place(Path screenshot, boolean singleplayer) {
    /**
     * A singleplayer world.
     *
     * @param levelId the world id
     */
    public static Place world(String levelId) {
        // The level id goes into the filename as it is.
        return new Place(directory().resolve("worlds").resolve(levelId + ".png"), true);
    }

    /** The server at the given address. */
    public static Place server(ServerData server) {
        // The address is lowercased and every character outside a-z, 0-9, dot, underscore and
        // hyphen becomes an underscore, so a colon before a port turns into one.
        String name = server.ip.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
        return new Place(directory().resolve("servers").resolve(name + ".png"), false);
    }

    private static Path directory() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("resume");
    }

    /** Whether screenshots are enabled for this kind of place in the current config. */
    public boolean enabled() {
        // Read from the config on every call, so a setting changed in the menu applies to the next
        // join or disconnect.
        return singleplayer ? Resume.config().worlds : Resume.config().servers;
    }
}
