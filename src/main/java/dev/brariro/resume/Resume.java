/*
 * Holds the mod id, the shared logger and the config accessor. It sends each join both to
 * Screenshots, which remembers the place for the capture on leaving, and to LoadingBackground,
 * which prepares the backdrop.
 */
package dev.brariro.resume;

import dev.brariro.resume.config.ResumeConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared state and entry points of the mod.
 */
public final class Resume {
    public static final String MOD_ID = "resume";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private Resume() {
    }

    /** Loads the config. */
    public static void init() {
        // Must run before config() is used, since that reads the handler's loaded instance.
        ResumeConfig.HANDLER.load();
    }

    /**
     * Remembers the given place for the screenshot taken on leaving it, and prepares its backdrop.
     */
    public static void onJoin(Place place) {
        Screenshots.onJoin(place);
        LoadingBackground.onJoin(place);
    }

    /** The config, loaded in {@link #init()}. */
    public static ResumeConfig config() {
        return ResumeConfig.HANDLER.instance();
    }
}
