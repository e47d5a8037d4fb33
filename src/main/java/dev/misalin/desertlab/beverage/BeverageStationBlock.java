/*
 * Defines one block class shared by four production stations, told apart by Kind, each paired with
 * a BeverageStationEntity that holds the items and does the work. On the server, a click in
 * interact either feeds the entity or opens its screen. A server-only ticker drives the entity's
 * serverTick, and when another block replaces this one the entity's recovered contents are
 * scattered. The entity toggles RUNNING while a cycle advances.
 */
package dev.misalin.desertlab.beverage;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3619;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

public final class BeverageStationBlock extends class_2237 {
    /**
     * Toggled by the entity while a cycle advances; every new block starts with it false.
     */
    public static final class_2746 RUNNING = class_2746.method_11825("running");
    private final Kind kind;

    public BeverageStationBlock(Kind kind) {
        super(class_4970.class_2251.method_9637().method_9632(2.5F).method_9626(class_2498.field_27204).method_22488().method_50012(
                class_3619.field_15972));
        this.kind = kind;
        method_9590(field_10647.method_11664().method_11657(RUNNING, false));
    }

    public Kind kind() {
        return kind;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return method_54094(properties -> new BeverageStationBlock(kind));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(RUNNING);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BeverageStationEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The client gets no ticker. On the server the ticker is attached only when the type
        // matches BeverageContent.ENTITY, and it calls serverTick each tick.
        return level.field_9236 ? null : method_31618(type, BeverageContent.ENTITY, (world, pos, blockState, entity) -> entity.serverTick());
    }

    /**
     * Sneaking, or holding a stack that acceptsAnyTray allows, loads or collects through the
     * entity; any other click opens the station screen.
     */
    private void interact(class_1937 level, class_2338 pos, class_1657 player, class_1799 stack) {
        if (!level.field_9236 && level.method_8321(pos) instanceof BeverageStationEntity station) {
            if (player.method_5715() || station.acceptsAnyTray(stack)) station.interact(player, stack);
            else station.open(player);
        }
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        interact(level, pos, player, stack);
        // The result is built from the side flag alone; all real work happened inside interact on
        // the server.
        return class_9062.method_55644(level.field_9236);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        interact(level, pos, player, class_1799.field_8037);
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 next, boolean moved) {
        // Contents drop only when the block turns into a different block, so the RUNNING changes
        // made by the entity every cycle never empty the station.
        if (!state.method_27852(next.method_26204()) && !level.field_9236 && level.method_8321(
                pos) instanceof BeverageStationEntity entity) class_1264.method_5451(level, pos, entity.recoverContents());
        super.method_9536(state, level, pos, next, moved);
    }

    public enum Kind {
        /**
         * The second value is the cycle length in ticks: a mixer finishes after 60 ready ticks, a
         * fermenter after 160. The first value is returned as the station id.
         */
        MIXER("mixing_vat", 60), FERMENTER("fermentation_barrel", 160), REFINERY("arcane_refinery", 100), BOTTLER(
                "beverage_bottler", 40);
        private final String id;
        private final int ticks;

        Kind(String id, int ticks) {
            this.id = id;
            this.ticks = ticks;
        }

        public String id() {
            return id;
        }

        public int ticks() {
            return ticks;
        }
    }
}
