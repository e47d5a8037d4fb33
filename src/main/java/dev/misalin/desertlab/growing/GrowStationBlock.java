/*
 * Declares one block class that serves a growing pot and three processing stations, told apart by
 * Kind and a variant name. Every block keeps stage, running, soil and species in its state and
 * owns a GrowStationEntity, which the server ticks through serverTick. Clicks are passed to that
 * entity, which either takes the held stack or opens its screen. When the block is replaced by a
 * different block, the entity's contents drop at the position.
 */
package dev.misalin.desertlab.growing;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3619;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

/** Один класс покрывает горшок для выращивания и станции обработки урожая. */
public final class GrowStationBlock extends class_2237 {
    /**
     * States exist only for STAGE 0 to 3 and SPECIES 0 to 2; the properties allow no other values.
     */
    public static final class_2758 STAGE = class_2758.method_11867("stage", 0, 3);
    public static final class_2746 RUNNING = class_2746.method_11825("running");
    public static final class_2746 SOIL = class_2746.method_11825("soil");
    public static final class_2758 SPECIES = class_2758.method_11867("species", 0, 2);

    private final Kind kind;
    /**
     * Defaults to the kind's id; GrowingContent registers ceramic_pot and hydro_pot as Kind.POT
     * with their own variant.
     */
    private final String variant;

    public GrowStationBlock(Kind kind) {
        this(kind, kind.id());
    }

    public GrowStationBlock(Kind kind, String variant) {
        super(class_4970.class_2251.method_9637().method_9632(2f).method_9626(class_2498.field_11547)
                .method_22488().method_50012(class_3619.field_15972));
        this.kind = kind;
        this.variant = variant;
        // A fresh block has STAGE 0, RUNNING and SOIL false, and SPECIES 0.
        method_9590(field_10647.method_11664().method_11657(STAGE, 0).method_11657(RUNNING, false)
                .method_11657(SOIL, false).method_11657(SPECIES, 0));
    }

    public Kind kind() {
        return kind;
    }

    public String variant() {
        return variant;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec ignores the decoded settings and rebuilds from this block's kind and variant,
        // because the constructor fixes the settings itself.
        return method_54094(properties -> new GrowStationBlock(kind, variant));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // There is no super call, so these four are the only state properties.
        builder.method_11667(STAGE, RUNNING, SOIL, SPECIES);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
                                    class_3726 context) {
        // The pot's outline is 10 by 9 by 10 pixels, and every other kind shares a 14 by 13 by 14
        // box.
        return kind == Kind.POT ? class_2248.method_9541(3, 0, 3, 13, 9, 13)
                : class_2248.method_9541(1, 0, 1, 15, 13, 15);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GrowStationEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                       class_2591<T> type) {
        // The client gets no ticker. On the server, method_31618 ties the lambda to
        // GrowingContent.ENTITY, so ticking relies on GrowingContent.register having run first.
        return level.field_9236 ? null : method_31618(type, GrowingContent.ENTITY,
                (world, pos, blockState, entity) -> entity.serverTick());
    }

    private void interact(class_1937 level, class_2338 pos, class_1657 player, class_1799 stack) {
        if (!level.field_9236 && level.method_8321(pos) instanceof GrowStationEntity station) {
            // If method_5715 is true or the station accepts the stack as a tray, the stack goes to
            // the entity; otherwise its screen opens. Nothing happens when no GrowStationEntity is
            // at pos.
            if (player.method_5715() || station.acceptsAnyTray(stack)) {
                station.interact(player, stack);
            } else {
                station.open(player);
            }
        }
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level,
                                     class_2338 pos, class_1657 player, class_1268 hand,
                                     class_3965 hit) {
        interact(level, pos, player, stack);
        // The result depends only on the side, not on whether the entity acted.
        return class_9062.method_55644(level.field_9236);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                    class_1657 player, class_3965 hit) {
        // An empty-hand click takes the same path as item use, passing field_8037 as the stack.
        interact(level, pos, player, class_1799.field_8037);
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos,
                               class_2680 newState, boolean moved) {
        // Contents drop only on the server and only when the block becomes a different block;
        // state changes within this block keep the entity and its contents.
        if (!state.method_27852(newState.method_26204()) && !level.field_9236
                && level.method_8321(pos) instanceof GrowStationEntity entity) {
            class_1264.method_5451(level, pos, entity.recoverContents());
        }
        super.method_9536(state, level, pos, newState, moved);
    }

    /** Виды станций с идентификатором и длительностью цикла. */
    public enum Kind {
        /**
         * Each id is also the name GrowingContent registers the block under. The duration is the
         * cycle length, so a pot's 600 is ten times a packager's 60.
         */
        POT("grow_pot", 600), DRYER("drying_rack", 200), PACKER("herbal_packager", 60),
        ROLLER("rolling_table", 80);

        private final String id;
        private final int duration;

        Kind(String id, int duration) {
            this.id = id;
            this.duration = duration;
        }

        public String id() {
            return id;
        }

        public int duration() {
            return duration;
        }
    }
}
