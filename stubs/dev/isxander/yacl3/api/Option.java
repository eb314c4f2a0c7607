/*
 * Stand-in for YACL's Option, which here is also its own builder: a named value bound to a getter
 * and a setter, edited as a pending value that its controller keeps valid and shows, and applied
 * through the setter on save.
 */
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class Option<T> {
    private Component name;
    private OptionDescription description;
    private Supplier<T> getter;
    private Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    public static <T> Option<T> createBuilder() {
        return new Option<>();
    }

    public Option<T> name(Component name) {
        this.name = name;
        return this;
    }

    public Option<T> description(OptionDescription description) {
        this.description = description;
        return this;
    }

    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.getter = getter;
        this.setter = setter;
        return this;
    }

    public Option<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
        this.controller = controller.apply(this);
        return this;
    }

    public Option<T> build() {
        pendingValue = getter.get();
        return this;
    }

    public Component name() {
        return name;
    }

    public OptionDescription description() {
        return description;
    }

    public T pendingValue() {
        return pendingValue;
    }

    public Component formatValue() {
        return controller.formatValue(pendingValue);
    }

    public void requestSet(T value) {
        pendingValue = controller.clamp(value);
    }

    public void applyValue() {
        setter.accept(pendingValue);
    }
}
