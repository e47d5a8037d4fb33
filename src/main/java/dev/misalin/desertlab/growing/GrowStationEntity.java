/*
 * Block entity behind four production stations: a grow pot and three processing stations (dryer,
 * packer, roller), with the type read from the block it sits in. Player clicks go through
 * interact, which fills the stations, and serverTick then advances progress once per tick while
 * the station is active. When progress reaches duration, serverTick writes a finished stack,
 * carrying the batch and product data, into output slot 1. The pot keeps extra state (soil,
 * growing batch, water, care bonuses), and progress needs both water and a lamp. updateVisual
 * copies this state into block-state properties, and save/load keep it across reloads, with
 * validation on load.
 */
package dev.misalin.desertlab.growing;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.productionui.ProductionStation;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.registry.ModParticles;
import dev.misalin.desertlab.registry.ModSounds;

import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

import org.joml.Vector3f;

public final class GrowStationEntity extends class_2586 implements ProductionStation {

    /**
     * Three-slot tray exposed through tray() and handled by the shared station code; this class
     * only saves, loads and recovers it.
     */
    private final class_2371<class_1799> loadingTray = class_2371.method_10213(3, class_1799.field_8037);

    /**
     * Slot 0 holds the single raw input of a processing station and slot 1 the finished output;
     * while slot 1 is occupied, no new cycle can start.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);

    private boolean soil;

    private String soilId = "grow_soil";

    private String seedId = "cannabis_seed";

    private String wrappingId = "rolling_paper";
    private ProductType product = ProductType.CANNABIS;

    /**
     * Batch of the plant in the pot; non-null exactly while something is planted, and its quality
     * is changed in place by watering.
     */
    private BatchData growing;

    /**
     * Ticks of work done in the current cycle; compared against duration() and reset to 0 when a
     * cycle finishes.
     */
    private int progress;

    /**
     * Ticks of watered growth left; watering sets it to 600, and each working pot tick uses one.
     */
    private int water;

    /**
     * Watering quality bonus already added to the batch, so that a later can adds only the
     * difference.
     */
    private int careQuality;

    /**
     * Growth multiplier from the best watering can used on this plant; it divides the pot's
     * duration.
     */
    private double careSpeed = 1.0;

    private boolean active;

    /**
     * Forces one updateVisual on the next server tick, used after load and recovery when the level
     * may not yet be ready to take a block-state change.
     */
    private boolean visualDirty = true;

    public GrowStationEntity(class_2338 position, class_2680 state) {
        super(GrowingContent.ENTITY, position, state);
    }

    /**
     * Casts the current block, so this entity must only sit in a GrowStationBlock.
     */
    public GrowStationBlock.Kind kind() {
        return ((GrowStationBlock) method_11010().method_26204()).kind();
    }

    @Override
    public int progress() {
        return this.progress;
    }

    public int water() {
        return this.water;
    }

    public boolean active() {
        return this.active;
    }

    @Override
    public class_1799 output() {
        return this.items.get(1);
    }

    /**
     * Processing stations use the fixed duration of their kind. The pot divides its base duration
     * by the product of the pot, soil, seed and care speeds, rounds up, and never goes below 120
     * ticks. For example, a base of 2400 with a combined factor of 1.5 gives 1600, while a factor
     * of 25 would give 96, which is raised to 120.
     */
    public int duration() {
        if (kind() != GrowStationBlock.Kind.POT) return kind().duration();
        return Math.max(120,
                (int) Math.ceil(kind().duration() / (GrowingProfiles.potSpeed(((GrowStationBlock) method_11010().method_26204()).variant()) * GrowingProfiles.soil(soilId).speed() * GrowingProfiles.seed(seedId).speed() * careSpeed)));
    }

    /**
     * Accepts only stacks that carry batch data and whose product GrowingProfiles counts as a
     * plant.
     */
    private boolean plantBatch(class_1799 stack) {
        return stack.method_57824(ModContent.BATCH) != null && GrowingProfiles.plant(stack.method_57824(ModContent.PRODUCT));
    }

    // A ceiling lamp 2-4 blocks above with only air in between, or a complete floor lamp next to the pot.
    private class_2338 lampPosition() {
        if (this.field_11863 == null)
            return null;
        // Scans upward through at most four blocks and stops at the first unloaded or non-air
        // block. A ceiling lamp counts only at heights 2 to 4, so the block directly above the pot
        // must be air.
        for (int height = 1; height <= 4; height++) {
            class_2338 pos = this.field_11867.method_10086(height);
            if (!this.field_11863.method_22340(pos))
                break;
            class_2680 state = this.field_11863.method_8320(pos);
            if (height >= 2 && state.method_26204() instanceof UVLampBlock lamp && !lamp.floor())
                return pos;
            if (!state.method_26215())
                break;
        }
        // A floor lamp also needs air directly above the pot.
        if (!this.field_11863.method_22340(this.field_11867.method_10084()) || !this.field_11863.method_8320(this.field_11867.method_10084()).method_26215())
            return null;
        // Checks the four horizontal neighbours for the lower half of a floor lamp.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 pos = this.field_11867.method_10093(direction);
            if (!this.field_11863.method_22340(pos) || !this.field_11863.method_22340(pos.method_10084()))
                continue;
            if (this.field_11863.method_8320(pos).method_26204() instanceof FloorUVLampBlock && this.field_11863.method_8320(pos).method_11654(FloorUVLampBlock.field_10929) == class_2756.field_12607) {
                class_2680 upper = this.field_11863.method_8320(pos.method_10084());
                // On the server, an unpaired lamp gets a block tick scheduled one tick ahead. This
                // runs whenever the lamp is looked up, which includes every status() call and
                // every working tick.
                if (!this.field_11863.field_9236 && !this.field_11863.method_8320(pos).method_11654(FloorUVLampBlock.PAIRED))
                    this.field_11863.method_39279(pos, this.field_11863.method_8320(pos).method_26204(), 1);
                // The lamp counts when the space above its lower half is either empty or the
                // matching upper half.
                if (upper.method_26215() || (upper.method_27852(this.field_11863.method_8320(pos).method_26204()) && upper.method_11654(FloorUVLampBlock.field_10929) == class_2756.field_12609))
                    return pos;
            }
        }
        return null;
    }

    private boolean lampPresent() {
        return lampPosition() != null;
    }

    /**
     * Creative-mode players keep their item.
     */
    private void consume(class_1657 player, class_1799 stack) {
        if (!player.method_56992()) stack.method_7934(1);
    }

    /**
     * Anything the inventory can't take is dropped at the player.
     */
    private void give(class_1657 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
    }

    @Override
    public void interact(class_1657 player, class_1799 held) {
        // Ignores client-side calls, players not allowed to modify blocks here, and players more
        // than 8 blocks away (a squared distance above 64).
        if (!(this.field_11863 instanceof class_3218) || !player.method_7294() || !this.field_11863.method_8505(player, this.field_11867) || player.method_5707(this.field_11867.method_46558()) > 64.0)
            return;
        String feedback = null;
        // An empty hand first collects a finished output. This wins over every other action, so no
        // new step can start while a harvest is waiting.
        if (held.method_7960() && !this.items.get(1).method_7960()) {
            give(player, this.items.set(1, class_1799.field_8037));
            updateVisual();
            method_5431();
            player.method_7353(class_2561.method_43470("Партия получена. " + status()), true);
            return;
        }
        // Sneaking with an empty hand returns the raw input, but only before the cycle has
        // started.
        if (held.method_7960() && player.method_5715() && !this.active && !this.items.get(0).method_7960()) {
            give(player, this.items.set(0, class_1799.field_8037));
            method_5431();
            return;
        }
        // Pot steps in order: soil first, then a seed once soil is in and nothing grows yet, then
        // water. Each branch checks its prerequisite and otherwise only sets a message.
        if (kind() == GrowStationBlock.Kind.POT) {
            GrowingProfiles.Soil selectedSoil = GrowingProfiles.soil(held);
            GrowingProfiles.Seed seed = GrowingProfiles.seed(held);
            if (!this.items.get(1).method_7960())
                feedback = "Сначала заберите урожай пустой рукой";
            else if (selectedSoil != null) {
                if (this.soil)
                    feedback = "Грунт уже установлен";
                else {
                    this.soil = true;
                    this.soilId = selectedSoil.id();
                    consume(player, held);
                    feedback = "Грунт добавлен. " + status();
                }
            } else if (seed != null) {
                if (!this.soil)
                    feedback = "Сначала добавьте игровой грунт";
                else if (this.growing != null)
                    feedback = "В горшке уже посажено растение";
                else {
                    this.seedId = seed.id();
                    this.product = seed.product();
                    this.careSpeed = 1.0;
                    this.careQuality = 0;
                    // New batch with a random id; its quality is soil quality plus the seed bonus,
                    // clamped to 0–100. For example, soil 70 plus bonus 40 gives 100.
                    this.growing = new BatchData(UUID.randomUUID(), Math.clamp(GrowingProfiles.soil(this.soilId).quality() + seed.qualityBonus(), 0, 100));
                    this.progress = 0;
                    this.water = 0;
                    this.active = true;
                    consume(player, held);
                    feedback = "Посажено. " + status();
                }
            } else if (held.method_7909() instanceof WateringCanItem can) {
                if (this.growing == null)
                    feedback = "Сначала посадите семена в грунт";
                else if (!WateringCanItem.hasCharge(held))
                    feedback = "Лейка пуста: ПКМ по воде — наполнить";
                else if (this.water >= 600)
                    feedback = "Уже полито. " + status();
                else {
                    // Watering always refills to a full 600 ticks rather than adding to what is
                    // left.
                    this.water = 600;
                    if (!player.method_56992())
                        WateringCanItem.spendCharge(held);
                    // Only an improvement over the earlier care bonus is added. For example,
                    // quality 60 with careQuality 0 and a can bonus of 3 gives 63; a later can
                    // with bonus 2 adds nothing, because max(3, 2) − 3 = 0.
                    int bonus = Math.max(this.careQuality, can.qualityBonus());
                    this.growing = new BatchData(this.growing.id(), Math.clamp(this.growing.quality() + bonus - this.careQuality, 0, 100));
                    this.careQuality = bonus;
                    this.careSpeed = Math.max(this.careSpeed, can.growthBoost());
                    feedback = "Полито; заряд лейки использован. " + status();
                }
            } else if (!held.method_7960())
                feedback = "Этот предмет не подходит. " + status();
        } else if (!held.method_7960()) {
            // The dryer takes fresh harvest, while the packer and roller take dried harvest.
            String inputId = kind() == GrowStationBlock.Kind.DRYER ? "fresh_cannabis" : "dried_cannabis";
            if (this.active)
                feedback = "Дождитесь завершения обработки";
            else if (!this.items.get(1).method_7960())
                feedback = "Сначала заберите готовую партию пустой рукой";
            else if (this.items.get(0).method_7960() && held.method_31574(ModContent.item(inputId))) {
                if (!plantBatch(held))
                    feedback = "Нужна настоящая растительная партия с метаданными";
                else if (kind() == GrowStationBlock.Kind.ROLLER && held.method_57824(ModContent.PRODUCT) != ProductType.CANNABIS)
                    feedback = "Для скрутки подходит только каннабис; другой урожай упакуйте в пакетик";
                else {
                    // Takes a one-item copy before consume reduces the held stack.
                    this.items.set(0, held.method_46651(1));
                    consume(player, held);
                    // The dryer starts as soon as it is loaded; the packer and roller wait for a
                    // bag or a wrap.
                    this.active = kind() == GrowStationBlock.Kind.DRYER;
                }
            } else if (!this.items.get(0).method_7960() && kind() != GrowStationBlock.Kind.DRYER && (kind() == GrowStationBlock.Kind.PACKER ? held.method_31574(ModContent.item("empty_bag")) : PlantVarieties.wrap(held) != null)) {
                if (kind() == GrowStationBlock.Kind.ROLLER)
                    this.wrappingId = PlantVarieties.wrap(held);
                this.active = true;
                consume(player, held);
            } else
                feedback = "Этот предмет не подходит. " + status();
        }
        updateVisual();
        method_5431();
        player.method_7353(class_2561.method_43470(feedback == null ? status() : feedback), true);
    }

    /**
     * Message for the player's action bar, picked by the first unmet step in the same order
     * interact enforces.
     */
    public String status() {
        if (!this.items.get(1).method_7960()) return "Готово: ПКМ пустой рукой — забрать партию";
        if (kind() == GrowStationBlock.Kind.POT) {
            if (!this.soil) return "Шаг 1/4: ПКМ с игровым грунтом";
            if (this.growing == null) return "Шаг 2/4: ПКМ с семенами или спорами";
            if (this.water == 0) return "Шаг 3/4: ПКМ лейкой — полить; лампа нужна на 2–4 блока выше";
            if (!lampPresent()) return "Полито. Рост приостановлен: лампа на 2–4 блока выше, между ними воздух, или напольная рядом";
            // Shows progress capped at 100%. For example, progress 800 of a 1600-tick duration
            // shows 50%.
            return "Шаг 4/4: игровой рост " + Math.min(100, this.progress * 100 / duration()) + "% · качество " + growing.quality() + "/100";
        }
        if (this.active) return "Обработка: " + this.progress * 100 / duration() + "%";
        if (!this.items.get(0).method_7960())
            return "ПКМ с " + (kind() == GrowStationBlock.Kind.PACKER ? "пустым пакетиком" : "бумагой для скрутки") + "; Shift + ПКМ пустой рукой — вернуть сырьё";
        return "ПКМ со " + (kind() == GrowStationBlock.Kind.DRYER ? "свежим" : "высушенным") + " урожаем с партией";
    }

    /**
     * Runs only on the server. A pot without water or a lamp stays active but pauses, with no
     * progress and no water used, and only its visual state is refreshed.
     */
    public void serverTick() {
        if (!(this.field_11863 instanceof class_3218 server)) return;
        if (this.visualDirty) updateVisual();
        if (!this.active) return;
        boolean working = kind() != GrowStationBlock.Kind.POT || (this.water > 0 && lampPresent());
        if (!working) {
            updateVisual();
            return;
        }
        // Water drops with progress, so one watering lasts at most 600 ticks of growth.
        this.progress++;
        if (kind() == GrowStationBlock.Kind.POT) this.water--;
        // Every 20 game ticks, emits station particles. For a pot with a lamp it also draws five
        // particles at t = 0, 0.25, 0.5, 0.75 and 1 along the line from the lamp's emitter height
        // to just above the pot.
        if (server.method_8510() % 20 == 0L) {
            class_2400 particle = switch (kind()) {
                case POT -> class_2398.field_18306;
                case DRYER -> ModParticles.STEAM;
                case PACKER -> class_2398.field_23956;
                case ROLLER -> class_2398.field_22247;
            };
            server.method_14199(particle, this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.9, this.field_11867.method_10260() + 0.5, 2, 0.15, 0.08, 0.15, 0.005);
            if (kind() == GrowStationBlock.Kind.POT) {
                class_2338 lamp = lampPosition();
                for (int i = 0; i < 5 && lamp != null; i++) {
                    double t = i / 4.0;
                    double emitterY = lamp.method_10264() + (this.field_11863.method_8320(lamp).method_26204() instanceof FloorUVLampBlock ? 1.65 : this.field_11863.method_8320(lamp).method_26204() instanceof UVLampBlock light ? light.emitterHeight() : 0.7);
                    server.method_14199(new class_2390(new Vector3f(0.65F, 0.12F, 1.0F), 0.8F), lamp.method_10263() + 0.5 + (this.field_11867.method_10263() - lamp.method_10263()) * t, emitterY + (this.field_11867.method_10264() + 0.9 - emitterY) * t, lamp.method_10260() + 0.5 + (this.field_11867.method_10260() - lamp.method_10260()) * t, 2, 0.07, 0.03, 0.07, 0.0);
                }
            }
        }
        // Plays a quiet sound every 40 game ticks; the roller uses a higher pitch.
        if (server.method_8510() % 40L == 0L) {
            String sound = switch (kind()) {
                case POT -> "freezer";
                case DRYER -> "air_filter";
                case PACKER, ROLLER -> "packager";
            };
            server.method_8396(null, this.field_11867, ModSounds.get(sound), class_3419.field_15245, 0.12F, kind() == GrowStationBlock.Kind.ROLLER ? 1.5F : 1.0F);
        }
        // Finish: the pot turns its growing batch into fresh harvest, and the other stations carry
        // the batch, product and variety data of their input onto the new item.
        if (this.progress >= duration()) {
            String result = switch (kind()) {
                case POT -> "fresh_cannabis";
                case DRYER -> "dried_cannabis";
                case PACKER -> "packed_batch";
                case ROLLER -> PlantVarieties.rolledResult(this.wrappingId);
            };
            BatchData batch = kind() == GrowStationBlock.Kind.POT ? this.growing : this.items.get(0).method_57824(ModContent.BATCH);
            ProductType resultProduct = kind() == GrowStationBlock.Kind.POT ? this.product : this.items.get(0).method_57824(ModContent.PRODUCT);
            class_1799 output = new class_1799(ModContent.item(result));
            output.method_57379(ModContent.BATCH, batch);
            output.method_57379(ModContent.PRODUCT, resultProduct);
            if (kind() == GrowStationBlock.Kind.POT)
                PlantVarieties.mark(output, this.seedId);
            else
                PlantVarieties.copy(this.items.get(0), output);
            // Sets custom model data from the variety and the product's ordinal plus one.
            output.method_57379(class_9334.field_49637, new class_9280(PlantVarieties.model(output, resultProduct.ordinal() + 1)));
            this.items.set(1, output);
            this.items.set(0, class_1799.field_8037);
            this.active = false;
            this.growing = null;
            this.progress = 0;
            this.water = 0;
            // Soil is used up by each harvest, so the next plant needs new soil.
            if (kind() == GrowStationBlock.Kind.POT) this.soil = false;
        }
        updateVisual();
        method_5431();
    }

    /**
     * Only applies a block-state change when one of the derived properties differs, and updates
     * with flag 3.
     */
    private void updateVisual() {
        if (this.field_11863 == null) return;
        this.visualDirty = false;
        // Stage 3 means an output is waiting. A growing pot shows stage 1 until halfway and stage
        // 2 after that; for example, progress 800 of a 1600-tick duration gives 1 + min(1, 1600 /
        // 1600) = 2. In every other case the stage is 0.
        int stage = !this.items.get(1).method_7960() ? 3 : kind() == GrowStationBlock.Kind.POT && this.growing != null ? 1 + Math.min(1, this.progress * 2 / duration()) : 0;
        boolean running = this.active && (kind() != GrowStationBlock.Kind.POT || (this.water > 0 && lampPresent()));
        ProductType visibleProduct = this.items.get(1).method_7960() ? this.product : this.items.get(1).method_57825(ModContent.PRODUCT, ProductType.CANNABIS);
        // A pot keeps showing soil while a harvest waits, even though the soil flag was cleared
        // when the cycle finished.
        class_2680 next = this.method_11010().method_11657(GrowStationBlock.STAGE, stage).method_11657(GrowStationBlock.RUNNING, running).method_11657(GrowStationBlock.SOIL, this.soil || kind() == GrowStationBlock.Kind.POT && !this.items.get(1).method_7960()).method_11657(GrowStationBlock.SPECIES, GrowingProfiles.species(visibleProduct));
        if (next != this.method_11010()) this.field_11863.method_8652(this.field_11867, next, 3);
    }

    @Override
    public class_1277 recoverContents() {
        // Slot layout: 0 input, 1 output, 2 soil, 3 seed, and 4 the bag or wrap already used by a
        // running packer or roller.
        class_1277 recovered = new class_1277(5);
        recovered.method_5447(0, this.items.set(0, class_1799.field_8037));
        recovered.method_5447(1, this.items.set(1, class_1799.field_8037));
        if (this.soil) recovered.method_5447(2, new class_1799(ModContent.item(soilId)));
        if (this.growing != null) recovered.method_5447(3, new class_1799(ModContent.item(seedId)));
        if (this.active && kind() == GrowStationBlock.Kind.PACKER) recovered.method_5447(4, new class_1799(ModContent.item("empty_bag")));
        if (this.active && kind() == GrowStationBlock.Kind.ROLLER) recovered.method_5447(4, new class_1799(ModContent.item(wrappingId)));
        // Resets every cycle and care field, so a later cycle starts from defaults.
        this.growing = null;
        this.soil = false;
        this.active = false;
        this.progress = 0;
        this.water = 0;
        this.careSpeed = 1.0;
        this.careQuality = 0;
        this.visualDirty = true;
        method_5431();
        return includeTray(recovered);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        saveTray(tag, provider);
        class_1262.method_5426(tag, this.items, provider);
        tag.method_10556("Soil", this.soil);
        tag.method_10556("Active", this.active);
        tag.method_10569("Progress", this.progress);
        tag.method_10569("Water", this.water);
        tag.method_10582("SoilId", this.soilId);
        tag.method_10582("SeedId", this.seedId);
        tag.method_10582("GrowProduct", this.product.id());
        tag.method_10582("WrappingId", this.wrappingId);
        tag.method_10549("CareSpeed", this.careSpeed);
        tag.method_10569("CareQuality", this.careQuality);
        // The batch is saved as its id and quality only, and is rebuilt on load.
        if (this.growing != null) {
            tag.method_25927("GrowBatch", this.growing.id());
            tag.method_10569("GrowQuality", this.growing.quality());
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        loadTray(tag, provider);
        // Clears first, so slots missing from the tag end up empty instead of keeping older
        // stacks.
        this.items.clear();
        class_1262.method_5429(tag, this.items, provider);
        this.visualDirty = true;
        this.soil = tag.method_10577("Soil");
        this.active = tag.method_10577("Active");
        // Ids are passed through the profile lookups and the wrap list before use, and the product
        // comes from the seed rather than from the saved product id.
        this.soilId = GrowingProfiles.soil(tag.method_10558("SoilId")).id();
        this.seedId = GrowingProfiles.seed(tag.method_10558("SeedId")).id();
        this.product = GrowingProfiles.seed(this.seedId).product();
        this.wrappingId = PlantVarieties.WRAPS.contains(tag.method_10558("WrappingId")) ? tag.method_10558("WrappingId") : "rolling_paper";
        // Care values are clamped to 1.0–1.5 and 0–4; a missing or non-finite speed falls back to
        // 1.0.
        this.careSpeed = tag.method_10573("CareSpeed", 6) && Double.isFinite(tag.method_10574("CareSpeed")) ? Math.clamp(tag.method_10574("CareSpeed"), 1.0, 1.5) : 1.0;
        this.careQuality = Math.clamp(tag.method_10550("CareQuality"), 0, 4);
        // Comes after the soil, seed and care speed are loaded, because duration() depends on
        // them.
        this.progress = Math.clamp(tag.method_10550("Progress"), 0, duration());
        this.water = Math.clamp(tag.method_10550("Water"), 0, 600);
        this.growing = null;
        // The batch is rebuilt only for a pot with soil and an in-range saved quality.
        if (kind() == GrowStationBlock.Kind.POT && this.soil && tag.method_25928("GrowBatch") && tag.method_10573("GrowQuality", 3) && tag.method_10550("GrowQuality") >= 0 && tag.method_10550("GrowQuality") <= 100)
            this.growing = new BatchData(tag.method_25926("GrowBatch"), tag.method_10550("GrowQuality"));
        // Keeps a loaded station active only when its contents could have started the cycle: a pot
        // needs a batch, and other stations need a valid plant input of the right kind.
        if (kind() == GrowStationBlock.Kind.POT)
            this.active &= this.growing != null;
        else {
            String expected = kind() == GrowStationBlock.Kind.DRYER ? "fresh_cannabis" : "dried_cannabis";
            this.active &= this.items.get(0).method_31574(ModContent.item(expected)) && plantBatch(this.items.get(0)) && (kind() != GrowStationBlock.Kind.ROLLER || this.items.get(0).method_57824(ModContent.PRODUCT) == ProductType.CANNABIS);
        }
        // A waiting output always stops the cycle.
        if (!this.items.get(1).method_7960()) this.active = false;
    }

    @Override
    public class_2371<class_1799> tray() {
        return this.loadingTray;
    }

    @Override
    public String stationId() {
        return kind().id();
    }

    /**
     * Used by the shared station code to replace the output; the visual is refreshed at once.
     */
    @Override
    public void output(class_1799 stack) {
        this.items.set(1, stack);
        this.visualDirty = true;
        updateVisual();
        method_5431();
    }

    @Override
    public int cycleTicks() {
        return duration();
    }

    @Override
    public boolean working() {
        return this.active;
    }

    @Override
    public int waterLevel() {
        return kind() == GrowStationBlock.Kind.POT ? this.water : -1;
    }

    @Override
    public int lampState() {
        // Returns -1 for a station that is not a pot, otherwise 1 or 0 depending on whether a lamp
        // is found.
        return kind() == GrowStationBlock.Kind.POT ? lampPresent() ? 1 : 0 : -1;
    }

    @Override
    public int quality() {
        // Uses the growing batch first, then the input while no output waits, and otherwise the
        // output; it returns -1 when none of these has batch data.
        BatchData batch = this.growing != null ? this.growing : this.items.get(this.output().method_7960() ? 0 : 1).method_57824(ModContent.BATCH);
        return batch == null ? -1 : batch.quality();
    }

    // Pot: bit 0 soil, bit 1 plant, bit 2 watered; other stations: bit 0 raw input loaded.
    @Override
    public int loadedMask() {
        // For example, a pot with soil and a plant but no water left gives 1 | 2 = 3.
        return kind() == GrowStationBlock.Kind.POT ? (this.soil ? 1 : 0) | (this.growing != null ? 2 : 0) | (this.water > 0 ? 4 : 0) : this.items.get(0).method_7960() ? 0 : 1;
    }

    /**
     * Applies the same item checks as interact: a pot takes soil, a seed and a watering can in
     * slots 0 to 2, and other stations take plant input in slot 0 and packaging in slot 1, which
     * the dryer does not use.
     */
    @Override
    public boolean acceptsTray(int slot, class_1799 stack) {
        if (kind() == GrowStationBlock.Kind.POT) return switch (slot) {
            case 0 -> GrowingProfiles.soil(stack) != null;
            case 1 -> GrowingProfiles.seed(stack) != null;
            case 2 -> stack.method_7909() instanceof WateringCanItem;
            default -> false;
        };
        if (slot == 0) return stack.method_31574(ModContent.item(kind() == GrowStationBlock.Kind.DRYER ? "fresh_cannabis" : "dried_cannabis")) && plantBatch(stack) && (kind() != GrowStationBlock.Kind.ROLLER || stack.method_57824(ModContent.PRODUCT) == ProductType.CANNABIS);
        return slot == 1 && kind() != GrowStationBlock.Kind.DRYER && (kind() == GrowStationBlock.Kind.PACKER ? stack.method_31574(ModContent.item("empty_bag")) : PlantVarieties.wrap(stack) != null);
    }
}
