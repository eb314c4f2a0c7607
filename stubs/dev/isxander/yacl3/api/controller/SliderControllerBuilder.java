/*
 * Stand-in for YACL's SliderControllerBuilder: a slider that keeps a number within its range and on
 * its steps, and shows it through a formatter.
 */
package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

public abstract class SliderControllerBuilder<T extends Number> implements ControllerBuilder<T> {
    private double min;
    private double max;
    private double step;
    private Function<T, Component> formatter;

    public SliderControllerBuilder<T> range(T min, T max) {
        this.min = decimal(min);
        this.max = decimal(max);
        return this;
    }

    public SliderControllerBuilder<T> step(T step) {
        this.step = decimal(step);
        return this;
    }

    public SliderControllerBuilder<T> formatValue(Function<T, Component> formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public Component formatValue(T value) {
        return formatter.apply(value);
    }

    @Override
    public T clamp(T value) {
        return of(Math.clamp(min + Math.round((value.doubleValue() - min) / step) * step, min, max));
    }

    protected abstract T of(double value);

    /** As written in decimal, so that a float step of 0.01 lands on round values. */
    private static double decimal(Number number) {
        return Double.parseDouble(number.toString());
    }
}
