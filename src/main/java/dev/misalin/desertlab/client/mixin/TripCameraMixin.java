/*
 * Adds trip and beverage camera motion by transforming the pose matrix after the hooked camera
 * method returns. Both effect classes get the same matrix and partial-tick value.
 */
package dev.misalin.desertlab.client.mixin;

import dev.misalin.desertlab.client.beverage.BeverageVisuals;
import dev.misalin.desertlab.client.effect.PerceptionEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class TripCameraMixin {
	@Inject(
		method = "method_3198",
		at = @At("RETURN")
	)
	private void desert$tripCamera(
		final class_4587 pose,
		final float delta,
		final CallbackInfo callback
	) {
		// The two transforms stack on the same matrix, with perception applied first and the
		// beverage motion layered on top.
		PerceptionEffects.applyCameraMotion(pose, delta);
		BeverageVisuals.applyCameraMotion(pose, delta);
	}
}
