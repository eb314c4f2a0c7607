/*
 * NeoForge entry point for the client only: the constructor runs the shared Resume setup, then
 * registers a factory that builds ResumeConfigScreen over the calling screen.
 */
package dev.brariro.resume.loaders.neoforge;

import dev.brariro.resume.Resume;
import dev.brariro.resume.config.ResumeConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "resume", dist = Dist.CLIENT)
public class ResumeNeoForge {
	public ResumeNeoForge(ModContainer container) {
		Resume.init();
		// The lambda ignores the client argument and passes only the parent screen on.
		container.registerExtensionPoint(
				IConfigScreenFactory.class,
				(client, parent) -> ResumeConfigScreen.create(parent)
		);
	}
}
