/*
 * Stand-in for YACL's BooleanControllerBuilder: a toggle shown as On or Off, the one formatter the
 * mod asks for.
 */
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public final class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    public BooleanControllerBuilder onOffFormatter() {
        return this;
    }

    @Override
    public Component formatValue(Boolean value) {
        return value ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF;
    }
}
