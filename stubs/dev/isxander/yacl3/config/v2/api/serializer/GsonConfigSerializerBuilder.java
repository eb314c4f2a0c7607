/*
 * Stand-in for YACL's GsonConfigSerializerBuilder, which here is also the serializer it builds: it
 * writes every @SerialEntry field of the handler's instance to a JSON file with Gson, and reads
 * back those that the file holds.
 */
package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.ConfigSerializer;
import dev.isxander.yacl3.config.v2.api.SerialEntry;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

public final class GsonConfigSerializerBuilder<T> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final ConfigClassHandler<T> handler;
    private Path path;

    private GsonConfigSerializerBuilder(ConfigClassHandler<T> handler) {
        this.handler = handler;
    }

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> handler) {
        return new GsonConfigSerializerBuilder<>(handler);
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) {
        this.path = path;
        return this;
    }

    /**
     * build returns this same object as the serializer, whereas YACL's builder builds a separate
     * serializer. The Gson here is always this one pretty-printing instance, with no way to add
     * builder settings.
     */
    public ConfigSerializer<T> build() {
        return this;
    }

    @Override
    public void save() throws Exception {
        JsonObject json = new JsonObject();
        for (Field field : fields()) {
            json.add(field.getName(), GSON.toJsonTree(field.get(handler.instance())));
        }
        Files.createDirectories(path.getParent());
        Files.writeString(path, GSON.toJson(json));
    }

    @Override
    public void load() throws Exception {
        if (Files.exists(path)) {
            JsonObject json = GSON.fromJson(Files.readString(path), JsonObject.class);
            for (Field field : fields()) {
                if (json.has(field.getName())) {
                    field.set(handler.instance(), GSON.fromJson(json.get(field.getName()), field.getGenericType()));
                }
            }
        }
    }

    private List<Field> fields() {
        return Stream.of(handler.configClass().getFields()).filter(f -> f.isAnnotationPresent(SerialEntry.class)).toList();
    }
}
