/*
 * Lets Mod Menu open this mod's config screen from its mod list.
 */
package dev.brariro.resume.compat.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.brariro.resume.config.ResumeConfigScreen;

public class ResumeModMenuCompat implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu calls this method reference with the parent screen whenever settings are
        // opened.
        return ResumeConfigScreen::create;
    }
}
