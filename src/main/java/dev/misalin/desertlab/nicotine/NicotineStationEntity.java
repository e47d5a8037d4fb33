/*
 * Runs a three-slot processing station (input in slot 0, reagent in slot 1, finished item in slot
 * 2) whose recipes depend on the block's kind: dryer, mixer or workbench. A player's right-click
 * runs interact(): it inserts an input, inserts a reagent, takes the result, or gets back the
 * input. While the station is active, serverTick() advances progress. When progress reaches the
 * kind's duration, it swaps the inputs for an output that carries the input's batch data. The
 * RUNNING block property mirrors the active flag through updateVisual(), and the ProductionStation
 * overrides expose the same slots to a separate loading tray.
 */
package dev.misalin.desertlab.nicotine;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.productionui.ProductionStation;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.registry.ModParticles;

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

public final class NicotineStationEntity extends class_2586 implements ProductionStation {
    private final class_2371<class_1799> loadingTray = class_2371.method_10213(3, class_1799.field_8037);
    private final class_2371<class_1799> items = class_2371.method_10213(3, class_1799.field_8037);
    private int progress;
    private boolean active;
    /**
     * Starts true so the first server tick syncs the block state. Loading and recoverContents set
     * it again because the world may not be available yet when they run.
     */
    private boolean visualDirty = true;

    public NicotineStationEntity(class_2338 pos, class_2680 state) { super(NicotineContent.ENTITY, pos, state); }
    public NicotineStationBlock.Kind kind() { return ((NicotineStationBlock) method_11010().method_26204()).kind(); }
    @Override public int progress() { return progress; }
    public boolean active() { return active; }
    @Override public class_1799 output() { return items.get(2); }
    /**
     * Decides what may enter slot 0: the dryer takes tobacco leaves, the mixer takes liquid base,
     * and the workbench takes dried tobacco or bottled liquid that already carries batch data.
     */
    private boolean accepts(class_1799 stack) { return switch (kind()) { case DRYER -> stack.method_31574(ModContent.item("tobacco_leaf")); case MIXER -> stack.method_31574(ModContent.item("eliquid_base")); case WORKBENCH -> (stack.method_31574(ModContent.item("dried_tobacco")) || stack.method_31574(ModContent.item("bottled_eliquid"))) && stack.method_57824(ModContent.BATCH) != null; }; }
    /**
     * Maps the loaded input and a reagent to a result item id, and returns an empty string when
     * nothing matches. The dryer ignores the reagent, so an empty slot 1 still yields
     * dried_tobacco. The workbench picks a table by input: bottled liquid has three vape results,
     * and anything else uses the eight tobacco results.
     */
    private String result(class_1799 reagent) { if(items.get(0).method_7960())return""; return switch(kind()){case DRYER->"dried_tobacco";case MIXER->reagent.method_31574(ModContent.item("aroma_crystals"))?"bottled_eliquid":"";case WORKBENCH->items.get(0).method_31574(ModContent.item("bottled_eliquid"))?(reagent.method_31574(class_1802.field_27022)?"disposable_vape":reagent.method_31574(class_1802.field_16998)?"disposable_vape_berry":reagent.method_31574(class_1802.field_8620)?"vape_mint":""):reagent.method_31574(class_1802.field_8273)?"menthol_cigarette":reagent.method_31574(class_1802.field_8397)?"cigar_reserve":reagent.method_31574(class_1802.field_8408)?"nicotine_pouch_mint":reagent.method_31574(class_1802.field_8407)?"cigarette":reagent.method_31574(class_1802.field_8276)?"cigar":reagent.method_31574(class_1802.field_17532)?"nasvay":reagent.method_31574(class_1802.field_19044)?"nicotine_pouch":reagent.method_31574(class_1802.field_8551)?"snus":"";}; }
    /**
     * Drops the stack at the player when it does not fit in the inventory.
     */
    private void give(class_1657 player, class_1799 stack) { if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false); }

    @Override
    public void interact(class_1657 player, class_1799 held) {
        // Acts only in a server world, and only when the player passes three checks against the
        // station position, one of them a distance test against 64.
        if (field_11863 instanceof class_3218 && player.method_7294() && field_11863.method_8505(player, field_11867) && !(player.method_5707(field_11867.method_46558()) > 64)) {
            String message = null;
            // The set() call returns the old output while clearing slot 2, so the result is handed
            // over and removed in one step.
            if (held.method_7960() && !output().method_7960()) give(player, items.set(2, class_1799.field_8037));
            else if (held.method_7960() && player.method_5715() && !active && !items.get(0).method_7960()) give(player, items.set(0, class_1799.field_8037));
            else if (!held.method_7960()) {
                // Any held item is refused while processing or while an uncollected result blocks
                // slot 2.
                if (active) message = "Станция занята: " + status();
                else if (!output().method_7960()) message = "Сначала заберите результат пустой рукой";
                else if (items.get(0).method_7960() && accepts(held)) {
                    class_1799 inserted = held.method_46651(1);
                    NicotineItem.ensureBatch(inserted);
                    items.set(0, inserted);
                    // The held stack loses one item unless method_56992 is true for the player.
                    if (!player.method_56992()) held.method_7934(1);
                    // Only the dryer starts at once, since it needs no reagent. The mixer and
                    // workbench stay idle until the reagent branch below runs.
                    active = kind()==NicotineStationBlock.Kind.DRYER;
                    progress = 0;
                } else if (!items.get(0).method_7960() && !result(held).isEmpty()) {
                    items.set(1, held.method_46651(1));
                    if (!player.method_56992()) held.method_7934(1);
                    active = true;
                    progress = 0;
                } else message = "Предмет не подходит. " + status();
            }
            method_5431();
            updateVisual();
            // Shows the specific refusal if there is one, otherwise the current status.
            player.method_7353(class_2561.method_43470(message == null ? status() : message), true);
        }
    }

    public String status() {
        if (!output().method_7960()) return "Готово: ПКМ пустой рукой — забрать";
        // The percentage uses integer math, so progress 50 of a duration of 200 shows 25%.
        if (active) return "Обработка: " + (progress * 100 / kind().duration()) + "% (только загруженные тики)";
        if (items.get(0).method_7960()) return switch(kind()){case DRYER->"ПКМ с игровым листом табака";case MIXER->"Шаг 1/2: ПКМ с игровой основой жидкости";case WORKBENCH->"Шаг 1/2: ПКМ с высушенным табаком или готовой жидкостью";};
        return kind()==NicotineStationBlock.Kind.MIXER?"Шаг 2/2: ПКМ с ароматическими кристаллами; Shift + ПКМ пустой рукой — возврат":"Шаг 2/2: добавьте материал. Варианты — в руководстве.";
    }

    public void serverTick() {
        if (!(field_11863 instanceof class_3218 server)) return;
        if (visualDirty) updateVisual();
        if (!active) return;
        // Particles are emitted once every 20 ticks of world time rather than on every tick.
        if (server.method_8510() % 20 == 0) {
            class_2400 particle = switch(kind()){case DRYER->ModParticles.STEAM;case MIXER->class_2398.field_11241;case WORKBENCH->class_2398.field_23956;};
            double height = kind()==NicotineStationBlock.Kind.WORKBENCH ? 0.86 : 1.02;
            server.method_14199(particle, field_11867.method_10263() + 0.5, field_11867.method_10264() + height, field_11867.method_10260() + 0.5, kind()==NicotineStationBlock.Kind.MIXER ? 4 : 2, 0.12, 0.06, 0.12, 0.004);
        }
        // Progress only advances when this method runs, so processing pauses while the station is
        // not ticked.
        if (++progress >= kind().duration()) {
            String result = result(items.get(1));
            // If the inputs no longer form a recipe, the station stops without consuming anything.
            if (result.isEmpty()) { active = false; progress = 0; method_5431(); updateVisual(); return; }
            class_1799 output = new class_1799(ModContent.item(result));
            // The output inherits the batch data of the slot 0 input.
            output.method_57379(ModContent.BATCH, items.get(0).method_57824(ModContent.BATCH));
            // Vape results are created with a preset charge count: 6 for both disposable vapes and
            // 12 for vape_mint.
            if (result.equals("disposable_vape")) NicotineItem.setCharges(output, 6);
            if (result.equals("disposable_vape_berry")) NicotineItem.setCharges(output, 6);
            if (result.equals("vape_mint")) NicotineItem.setCharges(output, 12);
            items.set(0, class_1799.field_8037);
            items.set(1, class_1799.field_8037);
            items.set(2, output);
            active = false;
            progress = 0;
        }
        method_5431();
        updateVisual();
    }

    private void updateVisual() {
        // With no world yet, the method returns before clearing visualDirty, so serverTick retries
        // later.
        if (field_11863 == null) return;
        visualDirty = false;
        class_2680 next = method_11010().method_11657(NicotineStationBlock.RUNNING, active);
        // Writes the block state only when RUNNING actually changes, to avoid redundant world
        // updates.
        if (next != method_11010()) field_11863.method_8652(field_11867, next, 3);
    }

    /**
     * Moves all three slots into a new three-slot container, resets the station, and passes the
     * container to includeTray.
     */
    @Override public class_1277 recoverContents() { class_1277 recovered = new class_1277(3); for (int i = 0; i < 3; i++) recovered.method_5447(i, items.set(i, class_1799.field_8037)); active = false; progress = 0; visualDirty = true; method_5431(); return includeTray(recovered); }
    @Override protected void method_11007(class_2487 tag, class_7225.class_7874 provider) { super.method_11007(tag, provider); saveTray(tag, provider); class_1262.method_5426(tag, items, provider); tag.method_10556("Active", active); tag.method_10569("Progress", progress); }
    /**
     * Progress is clamped to at most duration − 1, so a loaded station needs at least one more
     * tick to finish. The active flag is restored only if the output is empty, the input is valid
     * with batch data, and the reagent still resolves to a recipe.
     */
    @Override protected void method_11014(class_2487 tag, class_7225.class_7874 provider) { super.method_11014(tag, provider); loadTray(tag, provider); items.clear(); class_1262.method_5429(tag, items, provider); progress = Math.clamp(tag.method_10550("Progress"), 0, kind().duration() - 1); active = tag.method_10577("Active") && output().method_7960() && accepts(items.get(0)) && items.get(0).method_57824(ModContent.BATCH) != null && !result(items.get(1)).isEmpty(); visualDirty = true; }

    @Override public class_2371<class_1799> tray() { return loadingTray; }
    @Override public String stationId() { return kind().id(); }
    @Override public void output(class_1799 stack) { items.set(2, stack); visualDirty = true; updateVisual(); method_5431(); }
    @Override public int cycleTicks() { return kind().duration(); }
    @Override public boolean working() { return active; }
    /**
     * Reports the output's batch quality once a result exists and the input's before then, or −1
     * when that stack has no batch data.
     */
    @Override public int quality() { BatchData batch = items.get(output().method_7960() ? 0 : 2).method_57824(ModContent.BATCH); return batch == null ? -1 : batch.quality(); }
    /**
     * Bit 1 marks a loaded input and bit 2 a loaded reagent, so both loaded gives 3.
     */
    @Override public int loadedMask() { return (items.get(0).method_7960() ? 0 : 1) | (items.get(1).method_7960() ? 0 : 2); }
    /**
     * Slot 0 uses the same rule as hand insertion, and the dryer accepts nothing in slot 1. The
     * workbench accepts all eleven reagents known to result() whatever input is loaded, so
     * result() still decides whether a recipe exists.
     */
    @Override public boolean acceptsTray(int slot, class_1799 stack) { if (slot == 0) return accepts(stack); if (slot != 1) return false; return switch (kind()) { case DRYER -> false; case MIXER -> stack.method_31574(ModContent.item("aroma_crystals")); case WORKBENCH -> stack.method_31574(class_1802.field_8407) || stack.method_31574(class_1802.field_8276) || stack.method_31574(class_1802.field_17532) || stack.method_31574(class_1802.field_19044) || stack.method_31574(class_1802.field_8551) || stack.method_31574(class_1802.field_27022) || stack.method_31574(class_1802.field_8273) || stack.method_31574(class_1802.field_8397) || stack.method_31574(class_1802.field_8408) || stack.method_31574(class_1802.field_16998) || stack.method_31574(class_1802.field_8620); }; }
}
