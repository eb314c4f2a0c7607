/*
 * Holds persisted settings as public fields that YACL saves and loads as JSON through the shared
 * HANDLER; each field's initializer gives its starting value.
 */
package dev.brariro.resume.config;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

public class ResumeConfig {
	/**
	 * The Gson serializer writes every SerialEntry field to resume.json inside the Fabric config
	 * directory.
	 */
	public static final ConfigClassHandler<ResumeConfig> HANDLER = ConfigClassHandler.createBuilder(ResumeConfig.class)
		.id(Identifier.fromNamespaceAndPath("resume", "config"))
		.serializer(config -> GsonConfigSerializerBuilder.create(config)
			.setPath(configDir().resolve("resume.json"))
			.build())
		.build();

	private static Path configDir() {
		return FabricLoader.getInstance().getConfigDir();
	}

	@SerialEntry
	public boolean worlds = true;

	@SerialEntry
	public boolean servers = true;

	@SerialEntry
	public float brightness = 0.5f;

	/**
	 * Unlike brightness and the fade durations, blur is an integer; it and both durations start at
	 * zero.
	 */
	@SerialEntry
	public int blur = 0;

	@SerialEntry
	public float fadeInDuration = 0f;

	@SerialEntry
	public float fadeOutDuration = 0f;
}
