/*
 * Hooks the client's first-person hand rendering method, method_3228 of class_759, so that
 * consumption poses can change how the held item is drawn. Each call passes the player, item,
 * hand, partial tick and matrix stack to ConsumptionAnimations.apply, which does all of the
 * posing.
 */
package dev.misalin.desertlab.client.mixin;

import dev.misalin.desertlab.client.consumption.ConsumptionAnimations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class ConsumptionHandMixin {
	/**
	 * The injection runs only after each call to method_22903 on the matrix stack, so any
	 * transform that apply adds comes after that call on the stack rather than before it.
	 */
	@Inject(
		method = "method_3228",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22903()V", shift = At.Shift.AFTER)
	)
	private void desert$handPose(
		final class_742 player,
		final float tickDelta,
		final float pitch,
		final class_1268 hand,
		final float swingProgress,
		final class_1799 item,
		final float equipProgress,
		final class_4587 matrices,
		final class_4597 vertexConsumers,
		final int light,
		final CallbackInfo callback
	) {
		ConsumptionAnimations.apply(player, item, hand, tickDelta, matrices);
	}
}
