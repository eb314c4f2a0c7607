/*
 * Fabric client entry point that hands startup to the mod's shared setup.
 */
package dev.brariro.resume.loaders.fabric;

import dev.brariro.resume.Resume;

import net.fabricmc.api.ClientModInitializer;

public class ResumeFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Fabric calls this once during client startup.
        Resume.init();
    }
}
