/*
 * Implements a directional lamp block in three kinds that differ in shape, support side and
 * emitter height. The constructor builds the kind's base shape, turns it into four shapes through
 * LampGeometry and sets FACING on the default state; method_9530 then picks a shape by FACING's
 * index. Placement, neighbour updates and survival all rest on method_9558, which ties the lamp to
 * one neighbour for FLOOR and to the other for CEILING and HANGING. Using it with an empty hand
 * turns it in place.
 */
package dev.misalin.desertlab.growing;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

public final class UVLampBlock extends class_2248 {
	public enum Kind {
		CEILING,
		HANGING,
		FLOOR
	}

	public static final class_2753 FACING = class_2741.field_12481;
	private final Kind kind;
	/**
	 * One array per block instance, indexed by FACING's method_10161 value; built once in the
	 * constructor and only read afterwards.
	 */
	private final class_265[] shapes;

	public UVLampBlock(Kind kind) {
		super(
				class_4970.class_2251.method_9637()
						.method_9632(1.5f)
						.method_9626(class_2498.field_11533)
						.method_22488()
						.method_9631(state -> 12));
		this.kind = kind;
		shapes = LampGeometry.rotations(baseShape(kind));
		method_9590(method_9564().method_11657(FACING, class_2350.field_11043));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(FACING);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		class_2680 state = method_9564().method_11657(FACING, context.method_8042().method_10153());
		// Returning null when the support check fails means no lamp is placed.
		return state.method_26184(context.method_8045(), context.method_8037()) ? state : null;
	}

	@Override
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		// CEILING and HANGING share one support neighbour and face; only FLOOR uses the other
		// pair.
		class_2338 support = kind == Kind.FLOOR ? pos.method_10074() : pos.method_10084();
		return level.method_8320(support)
				.method_26206(
						level,
						support,
						kind == Kind.FLOOR
								? class_2350.field_11036
								: class_2350.field_11033);
	}

	@Override
	protected class_2680 method_9559(
			class_2680 state,
			class_2350 direction,
			class_2680 other,
			class_1936 level,
			class_2338 pos,
			class_2338 otherPos) {
		// Only an update from the support side runs the survival check; if it now fails the lamp
		// becomes class_2246.field_10124's default state, and every other update goes to the
		// superclass.
		return direction == (floor() ? class_2350.field_11033 : class_2350.field_11036)
						&& !state.method_26184(level, pos)
				? class_2246.field_10124.method_9564()
				: super.method_9559(state, direction, other, level, pos, otherPos);
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(
				FACING, rotation.method_10503(state.method_11654(FACING)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		// The mirror is turned into a rotation for the current facing and applied with the same
		// state call the use handler uses.
		return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
	}

	@Override
	protected class_1269 method_55766(
			class_2680 state,
			class_1937 level,
			class_2338 pos,
			class_1657 player,
			class_3965 hit) {
		// A non-empty main hand returns field_5811 before any permission check, while a player who
		// may not modify here gets field_5814.
		if (!player.method_6047().method_7960()) return class_1269.field_5811;
		if (!player.method_7294()
				|| player.method_7325()
				|| !level.method_8505(player, pos)) return class_1269.field_5814;
		// Only the server writes the turned state, with flags 3; both sides return method_29236 of
		// the side flag.
		if (!level.field_9236)
			level.method_8652(pos, state.method_26186(class_2470.field_11463), 3);
		return class_1269.method_29236(level.field_9236);
	}

	public boolean floor() { return kind == Kind.FLOOR; }

	/**
	 * Heights as fractions of 16: CEILING 11/16 = 0.6875, HANGING 3.25/16 = 0.203125, FLOOR 10/16
	 * = 0.625.
	 */
	public double emitterHeight() {
		return switch (kind) {
			case CEILING -> 11d / 16d;
			case HANGING -> 3.25d / 16d;
			case FLOOR -> 10d / 16d;
		};
	}

	@Override
	protected class_265 method_9530(
			class_2680 state,
			class_1922 level,
			class_2338 pos,
			class_3726 context) {
		return shapes[state.method_11654(FACING).method_10161()];
	}

	/**
	 * Boxes go to method_9541 in sixteenths and are joined with method_17786; changing one changes
	 * all four shapes, since LampGeometry derives them from this one.
	 */
	private static class_265 baseShape(Kind kind) {
		return switch (kind) {
			case CEILING -> class_259.method_17786(
					class_2248.method_9541(1, 13, 1, 15, 15, 15),
					class_2248.method_9541(2, 10.5, 2, 14, 13, 14),
					class_2248.method_9541(2, 15, 3, 3, 16, 13),
					class_2248.method_9541(13, 15, 3, 14, 16, 13));
			case HANGING -> class_259.method_17786(
					class_2248.method_9541(1, 4, 5, 15, 6, 11),
					class_2248.method_9541(1.5, 3, 5.5, 14.5, 4, 10.5),
					class_2248.method_9541(3, 6, 7.7, 3.4, 16, 8.3),
					class_2248.method_9541(12.6, 6, 7.7, 13, 16, 8.3));
			case FLOOR -> class_259.method_17786(
					class_2248.method_9541(2, 0, 3, 14, 1, 13),
					class_2248.method_9541(7, 1, 7, 9, 15, 9),
					class_2248.method_9541(4, 5, 6, 12, 6, 10),
					class_2248.method_9541(4, 14, 6, 12, 15, 10),
					class_2248.method_9541(4, 6, 7, 5, 14, 9),
					class_2248.method_9541(11, 6, 7, 12, 14, 9),
					class_2248.method_9541(5.5, 6, 6.5, 6.2, 14, 7.2),
					class_2248.method_9541(7.5, 6, 6.5, 8.2, 14, 7.2),
					class_2248.method_9541(9.5, 6, 6.5, 10.2, 14, 7.2));
		};
	}
}
