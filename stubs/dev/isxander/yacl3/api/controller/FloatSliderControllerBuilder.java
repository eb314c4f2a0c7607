/*
 * Stand-in for YACL's FloatSliderControllerBuilder: a slider over floats.
 */
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class FloatSliderControllerBuilder extends SliderControllerBuilder<Float> {
    /**
     * The option is ignored in this stub, unlike YACL, whose builder is bound to it.
     */
    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    @Override
    protected Float of(double value) {
        return (float) value;
    }
}
