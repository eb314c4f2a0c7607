/*
 * Stand-in for the game's launcher: starts the mod as Fabric or (--neoforge) as NeoForge does, in
 * the game directory given (run by default), then plays by the README's commands on standard input.
 */
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.Util;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Main {
    private static Minecraft minecraft;
    /** The mod's container when started as NeoForge does, null when started as Fabric does. */
    private static ModContainer container;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        List<String> arguments = new ArrayList<>(List.of(args));
        start(arguments.remove("--neoforge"), new File(arguments.isEmpty() ? "run" : arguments.get(0)));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            execute(line.trim());
        }
        Util.backgroundExecutor().close();
        Util.ioPool().close();
    }

    /** Starts the game in the given directory and the mod in it, then shows the title screen. */
    public static Minecraft start(boolean neoforge, File gameDirectory) throws Exception {
        minecraft = new Minecraft(gameDirectory, 854, 480);
        container = neoforge ? new ModContainer() : null;
        if (neoforge) {
            // NeoForge accepts @Mod constructors taking any of its injectable parameters, such as
            // the mod event bus or Dist. This stub only looks for a constructor taking just a
            // ModContainer.
            modClass().getConstructor(ModContainer.class).newInstance(container);
        } else {
            // Fabric runs the main entrypoints before the client ones, but only client entrypoints
            // run here.
            for (Object entrypoint : entrypoints("client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
        minecraft.setScreen(new TitleScreen());
        return minecraft;
    }

    @SuppressWarnings("unchecked")
    public static void execute(String line) throws Exception {
        String argument = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        switch (line.split(" ")[0]) {
            case "world" -> new WorldOpenFlows().openWorld(argument);
            case "server" -> ConnectScreen.startConnecting(minecraft, new ServerData(argument));
            case "play" -> minecraft.setScreen(null);
            case "leave" -> {
                minecraft.disconnect();
                // leaving is over once what it writes is written
                Util.ioPool().submit(() -> { }).get();
            }
            case "wait" -> {
                for (long end = Util.getMillis() + Long.parseLong(argument); Util.getMillis() < end; ) {
                    minecraft.renderFrame(true);
                    Thread.sleep(16);
                }
            }
            case "shot" -> ImageIO.write(minecraft.getMainRenderTarget().image, "png", new File(argument));
            case "config" -> {
                minecraft.setScreen(container != null
                        ? container.getCustomExtension(IConfigScreenFactory.class)
                                .createScreen(minecraft, minecraft.screen)
                        : ((ModMenuApi) entrypoints("modmenu").get(0)).getModConfigScreenFactory()
                                .create(minecraft.screen));
                for (Option<?> option : ((YACLScreen) minecraft.screen).options()) {
                    System.out.printf("%s: %s (%s)%n", option.name().getString(), option.formatValue().getString(),
                            option.description().text().getString());
                }
            }
            case "set" -> {
                String name = argument.substring(0, argument.lastIndexOf(' '));
                for (Option<?> option : ((YACLScreen) minecraft.screen).options()) {
                    if (option.name().getString().equalsIgnoreCase(name)) {
                        ((Option<Object>) option).requestSet(new Gson().fromJson(
                                argument.substring(name.length() + 1), option.pendingValue().getClass()));
                        System.out.println(name + ": " + option.formatValue().getString());
                    }
                }
            }
            case "save" -> ((YACLScreen) minecraft.screen).finishOrSave();
            default -> System.out.println("Unknown command: " + line);
        }
    }

    /** Instances of the classes that fabric.mod.json lists under the given entrypoint. */
    private static List<Object> entrypoints(String name) throws Exception {
        List<Object> instances = new ArrayList<>();
        try (InputStreamReader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"))) {
            for (JsonElement type : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray(name)) {
                // Each entry is read as a plain class-name string. Fabric also allows objects
                // naming a language adapter and a value, which this stub cannot read.
                instances.add(Class.forName(type.getAsString()).getConstructor().newInstance());
            }
        }
        return instances;
    }

    /** The class that names @Mod among those beside META-INF/neoforge.mods.toml, as NeoForge's scan finds it. */
    private static Class<?> modClass() throws Exception {
        Path root = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        String descriptor = "L" + Mod.class.getName().replace('.', '/') + ";";
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                // The first class file walked that contains the @Mod descriptor bytes wins, and
                // its dist list is not checked, unlike NeoForge's annotation scan.
                if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(descriptor)) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    return Class.forName(name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        throw new IllegalStateException("No @Mod class");
    }
}
