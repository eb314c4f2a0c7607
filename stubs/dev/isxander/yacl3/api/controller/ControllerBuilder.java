/*
 * Stand-in for YACL's ControllerBuilder, which here is the controller itself: it shows an option's
 * value and keeps the value valid.
 */
package dev.isxander.yacl3.api.controller;

import net.minecraft.network.chat.Component;

public interface ControllerBuilder<T> {
    Component formatValue(T value);

    default T clamp(T value) {
        return value;
    }
}
