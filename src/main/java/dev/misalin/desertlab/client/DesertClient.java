/*
 * Wires up the mod's client side once at startup: particle factories, apparel and mask renderers,
 * menu screens, options, guide and effect packets, and tick, disconnect, render and
 * resource-reload hooks. PerceptionEffects and EquipmentAudio keep state across these hooks.
 * Client ticks advance that state. Disconnect and resource reload tear it down so nothing from an
 * old session or old resources keeps running.
 */
package dev.misalin.desertlab.client;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.client.apparel.ApparelRenderer;
import dev.misalin.desertlab.client.audio.EquipmentAudio;
import dev.misalin.desertlab.client.beverage.BeverageVisuals;
import dev.misalin.desertlab.client.config.ClientOptions;
import dev.misalin.desertlab.client.consumption.ConsumptionSmokeParticle;
import dev.misalin.desertlab.client.effect.MachineVaporParticle;
import dev.misalin.desertlab.client.effect.PerceptionEffects;
import dev.misalin.desertlab.client.effect.YellowSmokeParticle;
import dev.misalin.desertlab.client.equipment.ProtectiveEquipmentRenderer;
import dev.misalin.desertlab.client.guide.GuideScreen;
import dev.misalin.desertlab.client.nicotine.NicotineVisuals;
import dev.misalin.desertlab.client.productionui.ProductionScreen;
import dev.misalin.desertlab.client.screen.MachineScreen;
import dev.misalin.desertlab.guide.GuideContent;
import dev.misalin.desertlab.network.LabNetworking;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.registry.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class DesertClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ConsumptionSmokeParticle.register();
		ApparelRenderer.register();
		// Binds the production menu type to its screen constructor, so opening that menu on the
		// client shows a ProductionScreen.
		class_3929.method_17542(ModContent.PRODUCTION_MENU, ProductionScreen::new);
		MachineVaporParticle.register();
		ProtectiveEquipmentRenderer.register(ModContent.item("gas_mask"));
		ParticleFactoryRegistry.getInstance().register(ModParticles.YELLOW_SMOKE, YellowSmokeParticle.Provider::new);
		ClientOptions.INSTANCE.load();
		NicotineVisuals.register();
		BeverageVisuals.register();
		// Guide packets open the guide at the requested chapter index, clamped into range: with
		// five chapters, 7 opens the last one and -2 the first. The chapter list must not be
		// empty, since the bounds would then be 0 and -1, which Math.clamp rejects. Opening the
		// screen is queued on the client's task executor.
		ClientPlayNetworking.registerGlobalReceiver(LabNetworking.GuidePayload.TYPE, (payload, context) -> context.client().execute(() ->
				context.client().method_1507(new GuideScreen(null, GuideContent.CHAPTERS.get(Math.clamp(payload.chapter(), 0, GuideContent.CHAPTERS.size() - 1)).id()))));
		ClientPlayNetworking.registerGlobalReceiver(LabNetworking.EffectPayload.TYPE,
				(payload, context) -> context.client().execute(() -> PerceptionEffects.receive(payload)));
		// At the end of each client tick the station sound loops update first, then the perception
		// effects.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			EquipmentAudio.tick(client);
			PerceptionEffects.tick(client);
		});
		// Leaving a server stops every station loop and resets the effects, so none carry into the
		// next session.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			EquipmentAudio.clear();
			PerceptionEffects.reset();
		});
		WorldRenderEvents.END.register(context -> PerceptionEffects.renderWorld());
		HudRenderCallback.EVENT.register((graphics, delta) -> PerceptionEffects.hud(graphics));
		// After each client resource reload the effects release what they hold and all station
		// loops stop. The loops return on the next audio scan.
		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
			@Override
			public class_2960 getFabricId() {
				return Desert.id("client_resources");
			}

			@Override
			public void method_14491(class_3300 manager) {
				PerceptionEffects.release();
				EquipmentAudio.clear();
			}
		});
		class_3929.method_17542(ModContent.MACHINE_MENU, MachineScreen::new);
	}
}
