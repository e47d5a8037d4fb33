/*
 * Keeps one looping sound for each running station near the player, in a static map keyed by block
 * position and tied to the level the loops were made in. Each client tick resets everything on a
 * level change, a missing player or zero volume. It then drops finished loops and mutes them while
 * paused. Every tenth tick it scans loaded chunks for the nearest running stations and starts or
 * stops loops to match. Each loop also stops itself once its station stops, unloads or leaves
 * range.
 */
package dev.misalin.desertlab.client.audio;

import dev.misalin.desertlab.beverage.BeverageStationBlock;
import dev.misalin.desertlab.client.config.ClientOptions;
import dev.misalin.desertlab.machine.MachineBlock;
import dev.misalin.desertlab.nicotine.NicotineStationBlock;
import dev.misalin.desertlab.registry.ModSounds;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_638;

/** Plays a looping sound for each running station near the player. */
@Environment(EnvType.CLIENT)
public final class EquipmentAudio {
    private static final int SCAN_INTERVAL = 10;
    private static final int STATION_LIMIT = 32;
    /**
     * This is 16 blocks squared; every distance check compares squared distances.
     */
    private static final double SOUND_RANGE_SQUARED = 256.0D;

    private static final Map<class_2338, Loop> LOOPS = new HashMap<>();
    private static class_638 world;
    private static int clock;

    public static void clear() {
        for (Loop sound : LOOPS.values()) sound.finish();
        LOOPS.clear();
        world = null;
    }

    public static void tick(class_310 mc) {
        // The levels are compared by identity, so switching dimension or rejoining drops the old
        // level's loops before anything else runs.
        if (world != mc.field_1687) {
            clear();
            world = mc.field_1687;
        }
        if (mc.field_1687 == null || mc.field_1724 == null || ClientOptions.INSTANCE.equipmentVolume <= 0.0F) {
            clear();
            return;
        }
        // Drops loops already marked done, such as those that stopped themselves in their own
        // tick.
        LOOPS.values().removeIf(class_1101::method_4793);

        // While the game is paused, loops are muted rather than stopped, and the scan clock does
        // not advance.
        if (mc.method_1493()) {
            for (Loop loop : LOOPS.values()) loop.mute();
            return;
        }
        // A rescan runs only every tenth tick: clock values 1 to 9 return here, and 10 scans.
        if (++clock % SCAN_INTERVAL != 0) return;

        class_2338 player = mc.field_1724.method_24515();
        List<Station> nearby = new ArrayList<>();
        // Loops the sound manager is no longer playing are finished and dropped, so the scan below
        // can start them again.
        LOOPS.entrySet().removeIf(entry -> {
            if (mc.method_1483().method_4877(entry.getValue())) return false;
            entry.getValue().finish();
            return true;
        });
        // Covers every chunk within 16 blocks on x and z. At x 100 that is chunk 84>>4 = 5 through
        // chunk 116>>4 = 7, and the shift rounds down for negative coordinates too.
        for (int cx = (player.method_10263() - 16) >> 4; cx <= (player.method_10263() + 16) >> 4; cx++) {
            for (int cz = (player.method_10260() - 16) >> 4; cz <= (player.method_10260() + 16) >> 4; cz++) {
                // With false, no chunk is created; chunks that are not loaded come back null and
                // are skipped.
                class_2818 chunk = mc.field_1687.method_2935().method_2857(cx, cz, class_2806.field_12803, false);
                if (chunk == null) continue;
                for (class_2586 entity : chunk.method_12214().values()) {
                    if (entity.method_11016().method_10262(player) > SOUND_RANGE_SQUARED) continue;
                    String id = workingSound(entity.method_11010());
                    if (id != null) nearby.add(new Station(entity.method_11016().method_10062(), id));
                }
            }
        }
        // Sorts nearest first, so the 32 closest stations win when more than that are running.
        nearby.sort(Comparator.comparingDouble(station -> station.pos().method_10262(player)));
        List<Station> selected = nearby.subList(0, Math.min(STATION_LIMIT, nearby.size()));
        HashSet<class_2338> wanted = new HashSet<>();
        for (Station station : selected) wanted.add(station.pos());
        LOOPS.entrySet().removeIf(entry -> {
            if (wanted.contains(entry.getKey())) return false;
            entry.getValue().finish();
            return true;
        });
        for (Station station : selected) {
            class_2338 key = station.pos();
            Loop previous = LOOPS.get(key);
            // A different station kind at the same position replaces the old loop instead of
            // keeping its sound.
            if (previous != null && !previous.id.equals(station.id())) {
                previous.finish();
                LOOPS.remove(key);
            }
            if (!LOOPS.containsKey(key)) {
                Loop loop = new Loop(mc.field_1687, key, station.id());
                LOOPS.put(key, loop);
                mc.method_1483().method_4873(loop);
            }
        }
    }

    /**
     * Returns the kind id of a running machine, nicotine or beverage station, and null for any
     * other state. The same id picks the loop's sound.
     */
    private static String workingSound(class_2680 state) {
        if (state.method_26204() instanceof MachineBlock block && state.method_11654(MachineBlock.RUNNING)) return block.kind().id();
        if (state.method_26204() instanceof NicotineStationBlock block && state.method_11654(NicotineStationBlock.RUNNING))
            return block.kind().id();
        if (state.method_26204() instanceof BeverageStationBlock block && state.method_11654(BeverageStationBlock.RUNNING))
            return block.kind().id();
        return null;
    }

    @Environment(EnvType.CLIENT)
    private record Station(class_2338 pos, String id) {}

    @Environment(EnvType.CLIENT)
    private static final class Loop extends class_1101 {
        private final class_638 level;
        private final class_2338 pos;
        private final String id;

        Loop(class_638 level, class_2338 pos, String id) {
            super(ModSounds.get(id), class_3419.field_15245, class_1113.method_43221());
            this.level = level;
            this.pos = pos;
            this.id = id;
            // The loop repeats with no delay from the block's center. Its volume is 0.55 times the
            // option, so an option of 1.0 plays at 0.55.
            field_5446 = true;
            field_5451 = 0;
            field_5439 = pos.method_10263() + 0.5D;
            field_5450 = pos.method_10264() + 0.5D;
            field_5449 = pos.method_10260() + 0.5D;
            field_5442 = ClientOptions.INSTANCE.equipmentVolume * 0.55F;
        }

        void mute() {
            field_5442 = 0.0F;
        }

        void finish() {
            method_24876();
            class_310.method_1551().method_1483().method_4870(this);
        }

        @Override
        public void method_16896() {
            class_310 mc = class_310.method_1551();
            // Stopping here only marks the loop done; the outer tick removes it from the map
            // afterwards.
            if (mc.field_1687 != level || mc.field_1724 == null || !level.method_22340(pos) || pos.method_10262(mc.field_1724.method_24515()) > SOUND_RANGE_SQUARED || !id.equals(workingSound(level.method_8320(pos)))) {
                method_24876();
                return;
            }
            field_5442 = mc.method_1493() ? 0.0F : ClientOptions.INSTANCE.equipmentVolume * 0.55F;
        }
    }

    private EquipmentAudio() {}
}
