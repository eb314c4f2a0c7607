/*
 * Stand-in for YACL's ConfigClassHandler, which here is also its own builder: keeps the instance of
 * a config class and loads and saves it through its serializer; a failure is printed and changes
 * nothing.
 */
package dev.isxander.yacl3.config.v2.api;

import java.util.function.Function;

import net.minecraft.resources.Identifier;

public final class ConfigClassHandler<T> {
    private final Class<T> configClass;
    private final T instance;
    private Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializerFactory;
    private ConfigSerializer<T> serializer;

    private ConfigClassHandler(Class<T> configClass) {
        this.configClass = configClass;
        instance = defaults();
    }

    public static <T> ConfigClassHandler<T> createBuilder(Class<T> configClass) {
        return new ConfigClassHandler<>(configClass);
    }

    /**
     * The id is ignored in this stub, unlike YACL, whose handler keeps it and returns it from
     * id().
     */
    public ConfigClassHandler<T> id(Identifier id) {
        return this;
    }

    public ConfigClassHandler<T> serializer(Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) {
        serializerFactory = serializer;
        return this;
    }

    public ConfigClassHandler<T> build() {
        serializer = serializerFactory.apply(this);
        return this;
    }

    public Class<T> configClass() {
        return configClass;
    }

    public T instance() {
        return instance;
    }

    public T defaults() {
        try {
            return configClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void load() {
        try {
            serializer.load();
        } catch (Exception e) {
            System.err.println("Could not load the config: " + e);
        }
    }

    public void save() {
        try {
            serializer.save();
        } catch (Exception e) {
            System.err.println("Could not save the config: " + e);
        }
    }
}
