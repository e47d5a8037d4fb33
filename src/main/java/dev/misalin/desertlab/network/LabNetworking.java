/*
 * Declares the two server-to-client packets: effect status for the client display and the guide
 * chapter to open. Each record pairs an id from Desert.id with a codec that writes its integer
 * fields as varints. initialize must be called before either packet is sent, and GuideBookItem
 * checks that the client can receive the guide type before sending.
 */
package dev.misalin.desertlab.network;

import dev.misalin.desertlab.Desert;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class LabNetworking {
	private LabNetworking() {
	}

	/**
	 * Five integers describing the player's current effect, sent as varints in declaration order.
	 */
	public record EffectPayload(int product, int quality, int remaining, int cooldown, int aftermath)
			implements class_8710 {
		public static final class_8710.class_9154<EffectPayload> TYPE = new class_8710.class_9154<>(
				Desert.id("effect"));

		public static final class_9139<class_9129, EffectPayload> CODEC = class_9139
				.method_56437(EffectPayload::writePayload, EffectPayload::readPayload);

		public class_8710.class_9154<? extends class_8710> method_56479() {
			return TYPE;
		}

		/**
		 * The read order must match writePayload field by field, or the values arrive in the wrong
		 * fields.
		 */
		private static EffectPayload readPayload(class_9129 buf) {
			return new EffectPayload(buf.method_10816(), buf.method_10816(), buf.method_10816(),
					buf.method_10816(), buf.method_10816());
		}

		private static void writePayload(class_9129 buf, EffectPayload payload) {
			buf.method_10804(payload.product);
			buf.method_10804(payload.quality);
			buf.method_10804(payload.remaining);
			buf.method_10804(payload.cooldown);
			buf.method_10804(payload.aftermath);
		}
	}

	public record GuidePayload(int chapter) implements class_8710 {
		public static final class_8710.class_9154<GuidePayload> TYPE = new class_8710.class_9154<>(
				Desert.id("guide"));

		public static final class_9139<class_9129, GuidePayload> CODEC = class_9139
				.method_56437((buf, payload) -> buf.method_10804(payload.chapter), buf -> new GuidePayload(buf.method_10816()));

		public class_8710.class_9154<? extends class_8710> method_56479() {
			return TYPE;
		}
	}

	/**
	 * Both types are registered for the server-to-client direction only.
	 */
	public static void initialize() {
		PayloadTypeRegistry.playS2C().register(EffectPayload.TYPE, EffectPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(GuidePayload.TYPE, GuidePayload.CODEC);
	}
}
