/*
 * Builds the YACL menu for ResumeConfig: one general category with toggles for worlds and servers,
 * a brightness slider shown as a percentage, a blur slider from 0 to 10 where 0 reads as off, and
 * two fade sliders from 0 to 3 seconds. Every option is bound to its value from the handler's
 * defaults and to a getter and setter on the live instance, and saving writes through the handler.
 * The helpers derive names and tooltips from one key, so each option needs the matching
 * translation entries.
 */
package dev.brariro.resume.config;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public final class ResumeConfigScreen {
    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private ResumeConfigScreen() {
    }

    /** Builds the config menu, over the given parent. */
    public static Screen create(Screen parent) {
        // The defaults give the values an option resets to. The getters and setters below read and
        // write the instance that Resume.config returns, so edits reach the rest of the mod
        // through that same object.
        ResumeConfig defaults = ResumeConfig.HANDLER.defaults();
        ResumeConfig config = ResumeConfig.HANDLER.instance();

        // Once LoadingBackground scales it, a blur of 10 from this slider becomes a radius of 20
        // on a 1920-wide screenshot. The brightness slider shows 0.37 as 37 through
        // resume.config.percent, and the save hook writes the file through HANDLER.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.translatable("resume.config.title"))
                .category(ConfigCategory.createBuilder()
                        .name(Component.translatable("resume.config.category.general"))
                        .option(toggle("worlds", defaults.worlds, () -> config.worlds, v -> config.worlds = v))
                        .option(toggle("servers", defaults.servers, () -> config.servers, v -> config.servers = v))
                        .option(Option.<Float>createBuilder()
                                .name(name("brightness"))
                                .description(description("brightness"))
                                .binding(defaults.brightness, () -> config.brightness, v -> config.brightness = v)
                                // shown as a percentage
                                .controller(option -> FloatSliderControllerBuilder.create(option)
                                        .range(0F, 1F)
                                        .step(0.01F)
                                        .formatValue(v -> Component.translatable(
                                                "resume.config.percent", Math.round(v * 100))))
                                .build())
                        .option(Option.<Integer>createBuilder()
                                .name(name("blur"))
                                .description(description("blur"))
                                .binding(defaults.blur, () -> config.blur, v -> config.blur = v)
                                // 0 shows as off
                                .controller(option -> IntegerSliderControllerBuilder.create(option)
                                        .range(0, 10)
                                        .step(1)
                                        .formatValue(v -> v == 0
                                                ? CommonComponents.OPTION_OFF
                                                : Component.literal(String.valueOf(v))))
                                .build())
                        .option(seconds(
                                "fade_in_duration",
                                defaults.fadeInDuration,
                                () -> config.fadeInDuration,
                                v -> config.fadeInDuration = v))
                        .option(seconds(
                                "fade_out_duration",
                                defaults.fadeOutDuration,
                                () -> config.fadeOutDuration,
                                v -> config.fadeOutDuration = v))
                        .build())
                .save(ResumeConfig.HANDLER::save)
                .build()
                .generateScreen(parent);
    }

    /** A duration slider, in seconds. */
    private static Option<Float> seconds(
            String key, float defaultValue, Supplier<Float> getter, Consumer<Float> setter) {
        // A slider from 0 to 3 in steps of 0.1, shown with one decimal; String.format uses the
        // default locale, so the separator may be a comma.
        return Option.<Float>createBuilder()
                .name(name(key))
                .description(description(key))
                .binding(defaultValue, getter, setter)
                .controller(option -> FloatSliderControllerBuilder.create(option)
                        .range(0F, 3F)
                        .step(0.1F)
                        .formatValue(v -> Component.translatable("resume.config.seconds", String.format("%.1f", v))))
                .build();
    }

    private static Option<Boolean> toggle(
            String key, boolean defaultValue, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        // A boolean option shown with on and off labels.
        return Option.<Boolean>createBuilder()
                .name(name(key))
                .description(description(key))
                .binding(defaultValue, getter, setter)
                .controller(option -> BooleanControllerBuilder.create(option).onOffFormatter())
                .build();
    }

    /** The translated name of a config option. */
    private static Component name(String key) {
        // For the key fade_in_duration this gives resume.config.fade_in_duration.
        return Component.translatable("resume.config." + key);
    }

    private static OptionDescription description(String key) {
        // The tooltip key is the name key plus .tooltip, for example resume.config.blur.tooltip.
        return OptionDescription.of(Component.translatable("resume.config." + key + ".tooltip"));
    }
}
