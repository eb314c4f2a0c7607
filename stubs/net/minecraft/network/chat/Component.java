/*
 * Stand-in for the game's Component: a literal text, or a translation key resolved with its
 * arguments through the files assets/NAMESPACE/lang/en_us.json in the class path's folders.
 */
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    static {
        try {
            for (URL assets : Collections.list(ClassLoader.getSystemResources("assets"))) {
                try (Stream<Path> files = Files.walk(Path.of(assets.toURI()), 3)) {
                    for (Path file : files.filter(file -> file.endsWith("lang/en_us.json")).toList()) {
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                                .forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key, Object... args) {
        // The text is resolved once, at creation, from en_us only and with String.format. The game
        // resolves it on getString with the selected language.
        return new Component(String.format(LANGUAGE.getOrDefault(key, key), args));
    }

    public String getString() {
        return text;
    }
}
