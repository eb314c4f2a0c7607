/*
 * Stand-in for YACL's IntegerSliderControllerBuilder: a slider over integers.
 */
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class IntegerSliderControllerBuilder extends SliderControllerBuilder<Integer> {
    /**
     * The option is ignored in this stub, unlike YACL, whose builder is bound to it.
     */
    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    @Override
    protected Integer of(double value) {
        return (int) Math.round(value);
    }
}
