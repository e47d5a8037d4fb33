/*
 * Holds one station's inputs and output and runs its production cycle for the Kind of its block.
 * Items arrive either through interact, which moves one item from the held stack into the first
 * matching slot, or through the tray used by ProductionStation. serverTick counts progress while
 * ready() holds and the output slot is empty. It then replaces the three inputs with one output
 * item carrying the batch data. For mixers the batch is fixed at loading time and kept in
 * mixingBatch, which save and load persist next to the item slots.
 */
package dev.misalin.desertlab.beverage;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.productionui.ProductionStation;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.registry.ModParticles;

import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public final class BeverageStationEntity extends class_2586 implements ProductionStation {
    /**
     * A separate three-slot tray exposed through tray(); this class only hands it to saveTray,
     * loadTray and includeTray.
     */
    private final class_2371<class_1799> loadingTray = class_2371.method_10213(3, class_1799.field_8037);
    /**
     * Slots 0 to 2 are inputs: the drink item, then the mixer's water or the bottler's bottle,
     * then the mixer's token. Slot 3 holds the finished output.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037);
    /**
     * progress counts the ready ticks of the current cycle. mixingBatch is the batch the mixer put
     * on its slot-0 item and is only set for mixers.
     */
    private int progress; private BatchData mixingBatch;

    public BeverageStationEntity(class_2338 pos, class_2680 state) {
        super(BeverageContent.ENTITY, pos, state);
    }

    public BeverageStationBlock.Kind kind() {
        // Read from the current block state, so it needs the entity to sit in a
        // BeverageStationBlock.
        return ((BeverageStationBlock) method_11010().method_26204()).kind();
    }

    @Override
    public int progress() {
        return progress;
    }

    @Override
    public class_1799 output() {
        return items.get(3);
    }

    public class_1799 input(int slot) {
        return items.get(slot);
    }

    /**
     * Looks up the slot-0 drink in the stage this kind consumes. The refinery falls back to the
     * refined stage and the bottler to the aged stage, mirroring what accepted() lets in, so after
     * ready() the lookup finds a type.
     */
    private BeverageType type() {
        String stage = switch (kind()) {
            case MIXER -> "base";
            case FERMENTER -> "sealed";
            case BOTTLER -> "fermented";
            case REFINERY -> "fermented";
        };
        BeverageType type = BeverageType.of(items.get(0), stage);
        if (kind() == BeverageStationBlock.Kind.REFINERY && type == null) {
            type = BeverageType.of(items.get(0), "refined");
        }
        if (kind() == BeverageStationBlock.Kind.BOTTLER && type == null) {
            type = BeverageType.of(items.get(0), "aged");
        }
        return type;
    }

    /**
     * Decides what may enter slot 0. Every kind except the mixer also needs a batch component
     * already on the stack. The bottler takes weak fermented drinks or strong aged ones, so
     * fermented beer or aged rum pass but fermented rum does not. The refinery takes strong drinks
     * that are fermented or refined.
     */
    private boolean accepted(class_1799 stack) {
        return switch (kind()) {
            case MIXER -> BeverageType.of(stack, "base") != null;
            case FERMENTER -> BeverageType.of(stack, "sealed") != null && stack.method_57824(ModContent.BATCH) != null;
            case BOTTLER -> {
                BeverageType t = BeverageType.of(stack, "fermented");
                boolean weak = t != null && !t.strong();
                t = BeverageType.of(stack, "aged");
                yield (weak || t != null && t.strong()) && stack.method_57824(ModContent.BATCH) != null;
            } case REFINERY -> {
                BeverageType t = BeverageType.of(stack, "fermented");
                if (t == null) t = BeverageType.of(stack, "refined");
                yield t != null && t.strong() && stack.method_57824(ModContent.BATCH) != null;
            }
        };
    }

    /**
     * A cycle needs an accepted slot-0 item. The mixer also needs its batch plus water in slot 1
     * and the token in slot 2; the bottler needs a bottle in slot 1.
     */
    public boolean ready() {
        if (items.get(0).method_7960() || !accepted(items.get(0))) return false;
        return switch (kind()) {
            case MIXER -> mixingBatch != null && items.get(1).method_31574(ModContent.item("beverage_water")) && items.get(2)
                    .method_31574(ModContent.item("ferment_token"));
            case BOTTLER -> items.get(1).method_31574(class_1802.field_8469);
            default -> true;
        };
    }

    private void tell(class_1657 player, String message) {
        player.method_7353(class_2561.method_43470(message), true);
    }

    @Override
    public void interact(class_1657 player, class_1799 held) {
        // Only the server changes anything. The player must be alive, not a spectator, within 6
        // blocks of the block centre (squared distance 36) and allowed to modify this position.
        if (!(field_11863 instanceof class_3218 server)) return;
        if (!player.method_5805() || player.method_7325() || !player.method_7294() || player.method_5649(
                field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5,
                field_11867.method_10260() + 0.5) > 36 || !server.method_8505(player, field_11867)) return;
        if (held.method_7960()) {
            // Sneaking with an empty hand and no output returns slots 0 to 2, but only before a
            // cycle has started, so partial progress is never refunded.
            if (player.method_5715() && output().method_7960()) {
                if (progress > 0) {
                    tell(player,
                            "Идёт цикл. Для возврата материалов разберите станцию.");
                    return;
                }
                for (int i = 0; i < 3; i++) {
                    give(player, items.set(i, class_1799.field_8037));
                }
                mixingBatch = null;
                method_5431();
                tell(player, "Материалы возвращены.");
                return;
            }
            // Collecting the output leaves inputs and progress untouched; the finished cycle
            // already cleared them.
            if (!output().method_7960()) {
                give(player, items.set(3, class_1799.field_8037));
                method_5431();
                return;
            }
            tell(player, status());
            return;
        }
        // Loading is refused while output waits or a cycle has progress; the player only gets the
        // status line.
        if (!output().method_7960() || progress > 0) {
            tell(player, status());
            return;
        }
        int slot = -1;
        // Slot 0 takes whatever accepted() allows. Slots 1 and 2 take the extra materials of the
        // mixer and the bottler, tested in this order.
        if (accepted(held)) slot = 0; else if (kind() == BeverageStationBlock.Kind.MIXER && held.method_31574(
                ModContent.item("beverage_water"))) slot = 1; else if (
                kind() == BeverageStationBlock.Kind.MIXER && held.method_31574(ModContent.item("ferment_token"))) slot = 2; else if (
                kind() == BeverageStationBlock.Kind.BOTTLER && held.method_31574(class_1802.field_8469)) slot = 1;
        if (slot < 0) {
            tell(player, help());
            return;
        }
        if (!items.get(slot).method_7960()) {
            tell(player, "Этот материал уже загружен. " + status());
            return;
        }
        // Exactly one item moves, and the held stack shrinks by one.
        items.set(slot, held.method_46651(1));
        held.method_7934(1);
        // The mixer reuses the batch already on the item, or creates one with a random id and
        // quality 80. It writes the batch back onto the loaded item so that load and the final
        // output see the same batch.
        if (slot == 0 && kind() == BeverageStationBlock.Kind.MIXER) {
            mixingBatch = items.get(0).method_57824(ModContent.BATCH);
            if (mixingBatch == null) mixingBatch = new BatchData(UUID.randomUUID(), 80);
            items.get(0).method_57379(ModContent.BATCH, mixingBatch);
        }
        method_5431();
        tell(player, status());
    }

    private void give(class_1657 player, class_1799 stack) {
        // Empty stacks are skipped; when the inventory insert reports failure, the stack is
        // dropped at the player.
        if (!stack.method_7960() && !player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    public String help() {
        return switch (kind()) {
            case MIXER -> "ПКМ: основа + картридж + жетон. Сбор: пустая рука.";
            case FERMENTER -> "ПКМ запечатанной смесью. Сбор: пустая рука.";
            case BOTTLER -> "ПКМ готовой смесью, затем стеклянной бутылочкой.";
            case REFINERY -> "ПКМ смесью: сброженная → арканная → выдержанная.";
        };
    }

    public String status() {
        if (!output().method_7960()) return "Готово! Пустая рука + ПКМ: забрать. Следующий цикл ждёт свободного выхода.";
        // Shows progress against the cycle length, for example 30/60 halfway through a mixer
        // cycle.
        if (ready()) return "Игровой цикл: " + progress + "/" + kind().ticks() + " тиков.";
        return "Ожидание: " + help();
    }

    public void serverTick() {
        // A tick that cannot advance clears RUNNING and leaves progress unchanged.
        if (!(field_11863 instanceof class_3218 server) || !output().method_7960() || !ready()) {
            visual(false);
            return;
        }
        visual(true);
        workingFeedback(server);
        progress++;
        // With 60 ticks, the mixer produces on its 60th ready tick, after which progress is back
        // at 0.
        if (progress >= kind().ticks()) {
            BeverageType type = type();
            // Output stage per kind: the mixer turns base into sealed and the fermenter turns
            // sealed into fermented. The refinery turns fermented into refined and refined into
            // aged. The bottler's empty stage names the plain drink item, so aged rum yields rum.
            String stage = switch (kind()) {
                case MIXER -> "sealed";
                case FERMENTER -> "fermented";
                case BOTTLER -> "";
                case REFINERY ->
                        BeverageType.of(items.get(0), "refined") != null ? "aged" : "refined";
            };
            class_1799 result = new class_1799(ModContent.item(type.item(stage)));
            // The mixer stamps the batch it kept; other kinds carry over the batch of the slot-0
            // item, which accepted() required.
            result.method_57379(ModContent.BATCH, kind() == BeverageStationBlock.Kind.MIXER
                    ? mixingBatch : items.get(0).method_57824(ModContent.BATCH));
            items.set(3, result);
            for (int i = 0; i < 3; i++) items.set(i, class_1799.field_8037);
            mixingBatch = null;
            progress = 0;
            visual(false);
        }
        // Marked dirty on every advancing tick so that progress is saved.
        method_5431();
    }

    private void workingFeedback(class_3218 server) {
        // Runs once every 20 game ticks and emits three particles around the top of the block.
        if (server.method_8510() % 20 != 0) return;
        class_2400 particle = switch (kind()) {
            case MIXER -> class_2398.field_11202;
            case FERMENTER -> class_2398.field_11241;
            case BOTTLER -> class_2398.field_18306;
            case REFINERY -> ModParticles.STEAM;
        };
        // The bottler's particles sit lower and are shifted 0.22 along x.
        double height = kind() == BeverageStationBlock.Kind.BOTTLER ? 0.82 : 1.02;
        double offset = kind() == BeverageStationBlock.Kind.BOTTLER ? 0.22 : 0.0;
        server.method_14199(particle, field_11867.method_10263() + 0.5 + offset, field_11867.method_10264() + height,
                field_11867.method_10260() + 0.5, 3, 0.12, 0.04, 0.12, 0.008);
    }

    private void visual(boolean active) {
        // The state is rewritten only when the flag differs, so a steady cycle does not cause a
        // block update every tick.
        if (field_11863 != null && method_11010().method_11654(BeverageStationBlock.RUNNING) != active) {
            field_11863.method_8652(field_11867, method_11010().method_11657(BeverageStationBlock.RUNNING, active), 3);
        }
    }

    @Override
    public class_1277 recoverContents() {
        // Empties all four item slots into a container and resets the cycle; includeTray adds the
        // tray contents. The block calls this when it is replaced by a different block.
        class_1277 container = new class_1277(4);
        for (int i = 0; i < 4; i++) container.method_5447(i, items.set(i, class_1799.field_8037));
        progress = 0;
        mixingBatch = null;
        method_5431();
        return includeTray(container);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        saveTray(tag, provider);
        class_1262.method_5426(tag, items, provider);
        tag.method_10569("Progress", progress);
        // The mix batch is stored as id and quality so that load can rebuild it and check it.
        if (mixingBatch != null) {
            tag.method_25927("MixId", mixingBatch.id());
            tag.method_10569("MixQuality", mixingBatch.quality());
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        loadTray(tag, provider);
        // Cleared first so that slots missing from the tag end up empty instead of keeping old
        // items.
        items.clear();
        class_1262.method_5429(tag, items, provider);
        mixingBatch = null;
        // The saved batch comes back only for a mixer whose slot-0 item is still accepted, with an
        // integer quality from 0 to 100. It must also equal the batch on that item.
        if (kind() == BeverageStationBlock.Kind.MIXER && accepted(items.get(0)) && tag.method_25928("MixId") && tag.method_10573(
                "MixQuality", 3) && tag.method_10550("MixQuality") >= 0 && tag.method_10550(
                "MixQuality") <= 100) {
            BatchData saved = new BatchData(tag.method_25926("MixId"), tag.method_10550("MixQuality"));
            if (saved.equals(items.get(0).method_57824(ModContent.BATCH))) mixingBatch = saved;
        }
        // This runs after mixingBatch because the mixer's ready() depends on it. Saved progress is
        // clamped below the cycle length: 75 on a 60-tick mixer becomes 59 and finishes on the
        // next tick. Otherwise progress restarts at 0.
        progress = ready()
                && output().method_7960() ? Math.clamp(tag.method_10550("Progress"), 0, kind().ticks() - 1) : 0;
    }

    @Override
    public class_2371<class_1799> tray() {
        return loadingTray;
    }

    @Override
    public String stationId() {
        return kind().id();
    }

    @Override
    public void output(class_1799 stack) {
        // Overwrites the output slot without looking at its old contents.
        items.set(3, stack);
        method_5431();
    }

    @Override
    public int cycleTicks() {
        return kind().ticks();
    }

    @Override
    public boolean working() {
        // The same test serverTick applies before advancing.
        return ready() && output().method_7960();
    }

    @Override
    public int quality() {
        // Quality is taken from the output when one is present, else from slot 0; -1 means no
        // batch.
        BatchData batch = items.get(output().method_7960() ? 0 : 3).method_57824(ModContent.BATCH);
        return batch == null ? -1 : batch.quality();
    }

    @Override
    public int loadedMask() {
        // Bit 1 marks slot 0, bit 2 slot 1 and bit 4 slot 2, so a drink plus a token gives 5.
        return (items.get(0).method_7960() ? 0 : 1) | (items.get(1).method_7960() ? 0 : 2) | (items.get(
                2).method_7960() ? 0 : 4);
    }

    @Override
    public boolean acceptsTray(int slot, class_1799 stack) {
        // Follows the same slot rules as interact: slot 0 through accepted(), slot 1 takes water
        // for the mixer or a bottle for the bottler, and slot 2 takes the token for the mixer.
        if (slot == 0) return accepted(stack);
        return slot == 1 && (kind() == BeverageStationBlock.Kind.MIXER && stack.method_31574(
                ModContent.item("beverage_water")) || kind() == BeverageStationBlock.Kind.BOTTLER && stack.method_31574(
                class_1802.field_8469)) || slot == 2 && kind() == BeverageStationBlock.Kind.MIXER && stack.method_31574(
                ModContent.item("ferment_token"));
    }
}
