/*
 * Poses the arm holding an item in use so it is raised toward the face, for any item whose
 * ConsumptionStyle is not NONE. The code injects at the tail of the model's pose method, so its
 * values replace whatever the model set earlier in that call.
 */
package dev.misalin.desertlab.client.mixin;

import dev.misalin.desertlab.consumption.ConsumptionStyle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_572.class)
public abstract class ConsumptionArmsMixin {
	@Shadow
	public class_630 field_3401;

	@Shadow
	public class_630 field_27433;

	@Inject(
		method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V",
		at = @At("TAIL")
	)
	private void desert$raiseHand(
		final class_1309 entity,
		final float limbSwing,
		final float limbAmount,
		final float age,
		final float yaw,
		final float pitch,
		final CallbackInfo callback
	) {
		if (!entity.method_6115()) {
			return;
		}
		final ConsumptionStyle style = ConsumptionStyle.of(entity.method_6030());
		if (style == ConsumptionStyle.NONE) {
			return;
		}

		// The main hand maps to the entity's main arm, and the other hand maps to the opposite
		// arm. A left-handed entity using its main hand therefore moves the left arm.
		final class_1306 side = entity.method_6058() == class_1268.field_5808
			? entity.method_6068()
			: entity.method_6068().method_5928();
		final class_630 arm = side == class_1306.field_6183 ? field_3401 : field_27433;
		// The raise of -1.48 radians wobbles by plus or minus 0.025, at 0.55 radians per unit of
		// age.
		arm.field_3654 = -1.48F + (float) Math.sin(age * 0.55) * 0.025F;
		// The signs flip with the side so the left and right poses mirror each other.
		arm.field_3675 = side == class_1306.field_6183 ? -0.45F : 0.45F;
		arm.field_3674 = side == class_1306.field_6183 ? 0.1F : -0.1F;

		if (style == ConsumptionStyle.DRINK) {
			// Drinking tilts the arm a further 0.2, to about -1.68.
			arm.field_3654 -= 0.2F;
		} else if (style == ConsumptionStyle.ORAL) {
			// Oral use swings the arm further inward, to 0.45 × 1.35 ≈ 0.61.
			arm.field_3675 *= 1.35F;
		}
	}
}
