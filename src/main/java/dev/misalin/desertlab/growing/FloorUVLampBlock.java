/*
 * Defines a two-block floor lamp whose upper half is placed by the lamp itself. PAIRED marks a
 * lower half that has its upper half. An unpaired lower half queues a tick when it is added, when
 * the block above becomes empty or when the block below changes, and that tick places the upper
 * half once the space above is free and the block below gives upward support. Using the lamp with
 * an empty main hand either retries the pairing with a status message or rotates both halves
 * together. FACING selects the entry in the rotated outline arrays.
 */
package dev.misalin.desertlab.growing;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2756;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3619;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** Напольная UV-лампа высотой в два блока. */
public final class FloorUVLampBlock extends class_2320 {
    public static final class_2746 PAIRED = class_2746.method_11825("paired");
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * method_9530 indexes this array and UPPER_SHAPES by FACING's horizontal index, so each array
     * needs an entry for every such index. The lower half is a 10 by 8 pixel plate 0.75 high, plus
     * a 1-pixel post running up to the top of the block.
     */
    private static final class_265[] LOWER_SHAPES = LampGeometry.rotations(class_259.method_1084(
            method_9541(3.0, 0.0, 4.0, 13.0, .75, 12.0),
            method_9541(7.5, .75, 7.5, 8.5, 16.0, 8.5)));
    /**
     * The post continues up to y 6, then plates widen to 8 pixels at y 8 to 13 and narrow again to
     * a cap that ends at y 15.
     */
    private static final class_265[] UPPER_SHAPES = LampGeometry.rotations(class_259.method_17786(
            method_9541(7.5, 0.0, 7.5, 8.5, 6.0, 8.5),
            method_9541(6.0, 6.0, 6.0, 10.0, 7.0, 10.0),
            method_9541(5.0, 7.0, 6.0, 11.0, 8.0, 10.0),
            method_9541(4.0, 8.0, 6.0, 12.0, 13.0, 10.0),
            method_9541(5.0, 13.0, 6.0, 11.0, 14.0, 10.0),
            method_9541(6.0, 14.0, 6.0, 10.0, 15.0, 10.0)));

    public FloorUVLampBlock() {
        // The state function returns 12 for every state, whatever the half or PAIRED.
        this(class_4970.class_2251.method_9637().method_9632(1.5f).method_9626(class_2498.field_11533)
                .method_22488().method_9631(state -> 12).method_50012(class_3619.field_15972));
    }

    private FloorUVLampBlock(class_4970.class_2251 properties) {
        super(properties);
        // Starts unpaired and facing field_11043; method_9605 overrides both when the lamp is
        // placed.
        method_9590(method_9564().method_11657(PAIRED, false).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(PAIRED, FACING);
    }

    @Override
    public MapCodec<? extends class_2320> method_53969() {
        return method_54094(FloorUVLampBlock::new);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Placement returns null unless the position above the placed block is air, because the
        // upper half goes there.
        if (!context.method_8045().method_8320(context.method_8037().method_10084()).method_26215()) {
            return null;
        }
        class_2680 state = super.method_9605(context);
        if (state == null) {
            return null;
        }
        // FACING is the opposite of the context's method_8042 direction. The state is kept only if
        // method_26184 passes at the position, so a lamp with no support is refused here and not
        // broken later.
        state = state.method_11657(PAIRED, true).method_11657(FACING, context.method_8042().method_10153());
        return state.method_26184(context.method_8045(), context.method_8037()) ? state : null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state,
                            class_1309 entity, class_1799 stack) {
        // The lower half is rewritten with flag 2 and the upper half with flag 3, so only the
        // second write notifies neighbours. method_9588 also calls this with a null entity and an
        // empty stack, so neither may be used here.
        level.method_8652(pos, state.method_11657(PAIRED, true), 2);
        level.method_8652(pos.method_10084(), state.method_11657(field_10929, class_2756.field_12609)
                .method_11657(PAIRED, true), 3);
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos,
                               class_2680 old, boolean moved) {
        super.method_9615(state, level, pos, old, moved);
        // Only the server queues a tick, and only for an unpaired lower half; method_9588 then
        // decides whether pairing can go ahead.
        if (!level.field_9236 && !state.method_11654(PAIRED)
                && state.method_11654(field_10929) == class_2756.field_12607) {
            level.method_39279(pos, this, 1);
        }
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 other,
                                     class_1936 level, class_2338 pos, class_2338 otherPos) {
        // For an unpaired lower half the parent logic is skipped and the state comes back
        // unchanged, so it is never removed here. A new attempt is queued when the block above
        // turns to air or when anything below changes.
        if (!state.method_11654(PAIRED) && state.method_11654(field_10929) == class_2756.field_12607) {
            if (direction == class_2350.field_11036 && other.method_26215()
                    || direction == class_2350.field_11033) {
                level.method_39279(pos, this, 1);
            }
            return state;
        }
        return super.method_9559(state, direction, other, level, pos, otherPos);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Every condition must hold: an unpaired lower half, y below method_31600() - 1, the
        // position above loaded and empty, and upward support below. For example, if method_31600
        // returns 320, a base at y 318 pairs but one at y 319 does not.
        if (!state.method_11654(PAIRED) && state.method_11654(field_10929) == class_2756.field_12607
                && pos.method_10264() < level.method_31600() - 1
                && level.method_22340(pos.method_10084())
                && level.method_8320(pos.method_10084()).method_26215()
                && level.method_8320(pos.method_10074())
                        .method_26206(level, pos.method_10074(), class_2350.field_11036)) {
            method_9567(level, pos, state, null, class_1799.field_8037);
        }
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                    class_1657 player, class_3965 hit) {
        // Any item in the main hand returns field_5811 before any permission check is made.
        if (!player.method_6047().method_7960()) {
            return class_1269.field_5811;
        }
        if (player.method_7294() && !player.method_7325() && level.method_8505(player, pos)) {
            // An unpaired lower half queues the same tick as placement. The message first reports
            // missing support below, then says the upgrade is under way if the space above is air,
            // and otherwise asks for that block to be cleared.
            if (!level.field_9236 && !state.method_11654(PAIRED)
                    && state.method_11654(field_10929) == class_2756.field_12607) {
                level.method_39279(pos, this, 1);
                player.method_7353(class_2561.method_43470(
                        !level.method_8320(pos.method_10074())
                                .method_26206(level, pos.method_10074(), class_2350.field_11036)
                                ? "Поставьте прочный блок под основанием стойки"
                                : level.method_8320(pos.method_10084()).method_26215()
                                        ? "Стойка обновляется до двух блоков высоты"
                                        : "Освободите блок над основанием для головки лампы"), true);
            } else if (!level.field_9236 && state.method_11654(PAIRED)) {
                // Either half can be clicked; the lower position is worked out from the half, so
                // both halves are rotated as one.
                class_2338 lower = state.method_11654(field_10929) == class_2756.field_12607
                        ? pos : pos.method_10074();
                // Both positions must still hold this block and be modifiable by the player before
                // anything changes.
                if (level.method_8320(lower).method_27852(this)
                        && level.method_8320(lower.method_10084()).method_27852(this)
                        && level.method_8505(player, lower)
                        && level.method_8505(player, lower.method_10084())) {
                    // The lower state is rotated through method_26186, which reaches method_9598
                    // and turns FACING. The upper half gets the same state with only the half
                    // switched, so PAIRED and FACING stay identical in both.
                    class_2680 next = level.method_8320(lower).method_26186(class_2470.field_11463);
                    level.method_8652(lower, next, 3);
                    level.method_8652(lower.method_10084(),
                            next.method_11657(field_10929, class_2756.field_12609), 3);
                }
            }
            // The result depends only on the client or server side, not on whether pairing or
            // rotation happened.
            return class_1269.method_29236(level.field_9236);
        }
        return class_1269.field_5814;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // An unpaired lower half always survives, so it waits for its tick instead of breaking. A
        // paired lower half needs upward support from the block below, and the upper half defers
        // to the parent.
        return state.method_11654(field_10929) == class_2756.field_12607
                ? !state.method_11654(PAIRED) || level.method_8320(pos.method_10074())
                        .method_26206(level, pos.method_10074(), class_2350.field_11036)
                : super.method_9558(state, level, pos);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only FACING turns; the half and PAIRED are carried over unchanged.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into the rotation that maps the current FACING, and that rotation
        // then goes through method_9598.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
                                    class_3726 context) {
        // For example, a lower half whose FACING has horizontal index 2 gets LOWER_SHAPES[2].
        return (state.method_11654(field_10929) == class_2756.field_12607 ? LOWER_SHAPES : UPPER_SHAPES)
                [state.method_11654(FACING).method_10161()];
    }
}
