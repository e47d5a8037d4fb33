/*
 * Registers a HUD overlay for the nicotine effects. It shows two text lines and a tinted edge
 * vignette while the player has headrush, focus or comedown. Headrush takes priority as the source
 * of the shown effect, then focus, then comedown. The effect's level picks the NicotineProfile
 * used for the label and color.
 */
package dev.misalin.desertlab.client.nicotine;

import dev.misalin.desertlab.client.config.ClientOptions;
import dev.misalin.desertlab.nicotine.NicotineContent;
import dev.misalin.desertlab.nicotine.NicotineProfile;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1293;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class NicotineVisuals {
	public static void register() {
		HudRenderCallback.EVENT.register((graphics, delta) -> {
			final class_310 client = class_310.method_1551();
			// Nothing is drawn without a player or while the HUD is hidden.
			if (client.field_1724 == null || client.field_1690.field_1842) {
				return;
			}

			final class_1293 rush = client.field_1724.method_6112(NicotineContent.HEADRUSH);
			final boolean focus = client.field_1724.method_6059(NicotineContent.FOCUS);
			final boolean comedown = client.field_1724.method_6059(NicotineContent.COMEDOWN);
			if (rush == null && !focus && !comedown) {
				return;
			}

			final class_1293 active = rush != null
				? rush
				: client.field_1724.method_6112(focus ? NicotineContent.FOCUS : NicotineContent.COMEDOWN);
			if (active == null) {
				return;
			}
			final NicotineProfile profile = NicotineProfile.fromIndex(active.method_5578());
			final int w = graphics.method_51421();
			final int h = graphics.method_51443();
			final String phase = rush != null ? "Прилив" : focus ? "Фокус" : "Никотиновый спад";

			graphics.method_51433(
				client.field_1772,
				profile.label() + " • " + phase + " • " + (active.method_5584() + 19) / 20 + " с",
				8,
				h - 86,
				0xff000000 | profile.color(),
				true
			);
			// Stat bonuses are listed only while focus is present. Every other case shows the
			// fatigue line.
			final String benefit = focus
				? "Скорость +" + Math.round(profile.speed() * 100.0)
					+ "% • добыча +" + profile.mining()
					+ (profile.armor() > 0.0 ? " • броня +" + profile.armor() : "")
				: "Усталость • скорость и добыча снижены";
			graphics.method_51433(client.field_1772, benefit, 8, h - 76, 0xffd4d9cf, true);

			// An intensity of zero or less keeps the text but drops the vignette.
			if (ClientOptions.INSTANCE.effectIntensity <= 0.0F) {
				return;
			}
			final float strength = rush != null
				? Math.min(1.0F, rush.method_5584() / 20.0F)
				: comedown ? 0.35F : 0.12F;
			// At full intensity, comedown gives an alpha of 24 × 0.35 = 8.
			final int alpha = (int) (24.0F * strength * ClientOptions.INSTANCE.effectIntensity);
			final int color = (alpha << 24) | (comedown ? 0x51493E : profile.color());
			// Tinted vignette drawn as eight nested frames fading inward
			for (int i = 0; i < 8; i++) {
				// Frame i is inset 2i px and carries alpha × (8 - i) / 8. With alpha 24, frames
				// run from 24 at the edge down to 3 on the innermost frame.
				final int fade = (alpha * (8 - i) / 8 << 24) | (color & 0xFFFFFF);
				graphics.method_25294(i * 2, i * 2, w - i * 2, i * 2 + 2, fade);
				graphics.method_25294(i * 2, h - i * 2 - 2, w - i * 2, h - i * 2, fade);
				graphics.method_25294(i * 2, i * 2, i * 2 + 2, h - i * 2, fade);
				graphics.method_25294(w - i * 2 - 2, i * 2, w - i * 2, h - i * 2, fade);
			}
		});
	}

	/**
	 * The class only holds the static register method.
	 */
	private NicotineVisuals() {
	}
}
