/*
 * Stand-in for YACL's generated config screen: holds the menu's options, and on save applies their
 * pending values and runs the menu's save action.
 */
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    private final YetAnotherConfigLib config;

    public YACLScreen(YetAnotherConfigLib config) {
        this.config = config;
    }

    public List<Option<?>> options() {
        return config.categories().stream().flatMap(category -> category.options().stream()).toList();
    }

    public void finishOrSave() {
        options().forEach(Option::applyValue);
        config.saveFunction().run();
    }
}
