/*
 * Runs one laboratory machine. Processing kinds (cooker, freezer, crusher, packager) turn the
 * items in slots 0 to 2 into a batch item in slot 3. Filter and generator kinds hold a per-item
 * resource, which processing machines draw down each tick through consumeFilterTick and
 * consumeGeneratorTick. start checks the tent, the inputs and the output slot before it takes
 * anything. serverTick then advances progress or the CookingProcess only while environmentStatus
 * returns 0 and fuel and filter can be spent, and writes the finished batch to slot 3. A numeric
 * status and other readouts are exposed read-only through the data container, and a running
 * operation is saved and checked again on load.
 */
package dev.misalin.desertlab.machine;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.batch.CookingProcess;
import dev.misalin.desertlab.menu.MachineMenu;
import dev.misalin.desertlab.product.ProductCatalog;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.tent.TentService;
import dev.misalin.desertlab.ventilation.GasExposure;
import dev.misalin.desertlab.ventilation.Ventilation;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public final class MachineBlockEntity extends class_2586 implements class_3908 {
    /**
     * Number of entries the data container reports; it must cover every case index in
     * method_17390, 0 through 14.
     */
    public static final int DATA_COUNT = 15;
    /**
     * Slots 0 to 2 hold inputs in the order of inputIds, or the resource item for infrastructure
     * kinds. Slot 3 holds the finished batch and slot 4 the cooker's optional reaction booster.
     */
    private final class_1277 inventory = new class_1277(5);
    private CookingProcess cooking;
    /**
     * processingVersion is 2 for a normal run and 3 for a boosted cooker run. It is 1 only for
     * runs loaded from tags without a ProcessingVersion entry, and version 1 skips the generator
     * and ventilation requirements. resource counts the remaining ticks for filter and generator
     * kinds.
     */
    private BatchData batch; private ProductType product = ProductType.METHAMPHETAMINE; private boolean active; private int progress, resource, status, processingVersion = 2;
    /**
     * shownFuel and shownFilter mirror the tent's generator and filter resource for display.
     * lastResourceUse is the game time of the last successful consumeResource call, and it starts
     * at the minimum so a new machine does not count as working.
     */
    private int shownFuel, shownFilter; private long lastResourceUse = Long.MIN_VALUE;
    /**
     * Indices: 0 kind, 1 and 2 progress and duration, 3 quality (-1 when none), 4 status, 5 active
     * event plus one (0 when none), 6 resource, 7 active flag, 8 product, 9 required action, 10
     * window remaining, 11 and 12 tent fuel and filter, 13 processing version, 14 quality ceiling
     * (100 without a cooking process). Writes are ignored.
     */
    private final class_3913 data = new class_3913(){public int method_17390(int index){return switch(index){case 0->kind().ordinal();case 1->cooking==null?progress:cooking.progress();case 2->cooking==null?kind().duration():cooking.duration();case 3->quality();case 4->status;case 5->cooking==null?0:cooking.activeEvent()+1;case 6->resource;case 7->active?1:0;case 8->product.ordinal();case 9->cooking==null?-1:cooking.requiredAction();case 10->cooking==null?0:cooking.windowRemaining();case 11->shownFuel;case 12->shownFilter;case 13->processingVersion;case 14->cooking==null?100:cooking.qualityCeiling();default->0;};}public void method_17391(int i,int v){}public int method_17389(){return DATA_COUNT;}};
    /**
     * Every inventory change calls method_5431, so slot edits made through the menu are recorded
     * like internal changes.
     */
    public MachineBlockEntity(class_2338 pos, class_2680 state) { super(ModContent.MACHINE_ENTITY, pos, state); inventory.method_5489(container -> method_5431()); }
    /**
     * The kind is read from the block, not stored in the entity.
     */
    public MachineKind kind() { return ((MachineBlock) method_11010().method_26204()).kind(); }
    public class_1277 inventory() { return inventory; }
    public class_3913 data() { return data; }
    public boolean active() { return active; }
    public ProductType selectedProduct() { return product; }
    /**
     * Cookers take their inputs from the catalog entry of the selected product; other kinds use
     * the fixed list in MachineKind.
     */
    public List<String> inputIds() { return kind()==MachineKind.COOKER ? ProductCatalog.inputs(product) : kind().inputs(); }
    /**
     * Uses the running cooking process first, then the stored batch, then the batch component of
     * the item in the output slot.
     */
    private int quality() { if(cooking!=null) return cooking.quality(); if(batch!=null) return batch.quality(); BatchData b=inventory.method_5438(3).method_57824(ModContent.BATCH); return b==null?-1:b.quality(); }
    /**
     * The product changes only on the server, on an idle cooker whose inventory is empty; in every
     * other case nothing changes and false is returned.
     */
    public boolean selectProduct(ProductType type) { if(field_11863 instanceof class_3218 && kind()==MachineKind.COOKER && !active && inventory.method_5442()){product=Objects.requireNonNull(type); method_5431(); return true;} return false; }
    /**
     * Slot 4 takes only a reaction booster on a cooker. Slots 0 to n-1 take only the item named at
     * that index of inputIds, so slot 3 is rejected here for every kind. Nothing is accepted while
     * running.
     */
    public boolean accepts(int slot, class_1799 stack) { if(slot==4) return !active && kind()==MachineKind.COOKER && stack.method_31574(ModContent.item("reaction_booster")); return !active && slot>=0 && slot<inputIds().size() && stack.method_31574(ModContent.item(inputIds().get(slot))); }
    public boolean hasFilterFuel(){return kind()==MachineKind.FILTER&&hasResource("filter_cartridge");} public boolean hasGeneratorFuel(){return kind()==MachineKind.GENERATOR&&hasResource("fuel_canister");}
    /**
     * A partly spent resource counts even when slot 0 is empty.
     */
    private boolean hasResource(String id){return resource>0||inventory.method_5438(0).method_31574(ModContent.item(id));}
    public boolean consumeFilterTick(){return kind()==MachineKind.FILTER&&consumeResource("filter_cartridge",MachineKind.FILTER.duration());} public boolean consumeGeneratorTick(){return kind()==MachineKind.GENERATOR&&consumeResource("fuel_canister",MachineKind.GENERATOR.duration());}
    /**
     * When the counter is at 0, one item is taken from slot 0 and refills it to capacity, and each
     * call then spends one tick. For example, a generator canister gives 4800 successful calls
     * before the next one is needed. Each success stamps lastResourceUse with the current game
     * time.
     */
    private boolean consumeResource(String id,int capacity){if(!(field_11863 instanceof class_3218))return false;if(resource==0){if(!inventory.method_5438(0).method_31574(ModContent.item(id)))return false;inventory.method_5434(0,1);resource=capacity;} resource--;lastResourceUse=field_11863.method_8510();setWorking(true);method_5431();return true;}
    /**
     * Returns 2 without an intact tent controller, and also off the server. For a cooker it
     * returns 3 when the tent has no filter, and 9 when the run is not version 1 and no ventilated
     * filter is found. It returns 8 when there is no generator, unless an active version 1 run is
     * exempt, and 0 otherwise. shownFuel and shownFilter refresh only after the controller check
     * passes.
     */
    private int environmentStatus(){if(!(field_11863 instanceof class_3218 server))return 2;var controller=TentService.findController(server,field_11867);if(controller.isEmpty()||!TentService.isIntact(server,controller.get()))return 2;var generator=TentService.findGenerator(server,controller.get());var filter=TentService.findFilter(server,controller.get());shownFuel=generator.map(machine->machine.resource).orElse(0);shownFilter=filter.map(machine->machine.resource).orElse(0);if(kind()==MachineKind.COOKER&& filter.isEmpty())return 3;if((active&&processingVersion==1)||!generator.isEmpty())return kind()==MachineKind.COOKER&&processingVersion!=1&&TentService.findVentilatedFilter(server,controller.get()).isEmpty()?9:0;return 8;}
    /**
     * All checks run before anything is consumed, so a failed start only sets status: the
     * environment first, then 6 for an occupied output slot, then 1 for a missing or wrong input.
     * processingVersion is set before these checks because environmentStatus reads it.
     */
    public boolean start(){if(!(field_11863 instanceof class_3218)||active||kind().infrastructure())return false;boolean boosted=kind()==MachineKind.COOKER&&inventory.method_5438(4).method_31574(ModContent.item("reaction_booster"));processingVersion=boosted?3:2;status=environmentStatus();if(status!=0)return false; if(!inventory.method_5438(3).method_7960()){status=6;return false;}List<String> ids=inputIds();for(int i=0;i<ids.size();i++)if(!inventory.method_5438(i).method_31574(ModContent.item(ids.get(i)))){status=1;return false;}
        // A cooker starts a new batch with a random id. Later stages need the batch component on
        // the item in slot 0 and set status 7 without it.
        BatchData source=kind()==MachineKind.COOKER?new BatchData(UUID.randomUUID(),55):inventory.method_5438(0).method_57824(ModContent.BATCH); if(source==null){status=7;return false;}
        // Later stages take the product from the incoming item, falling back to the default
        // product. The cooking process seed comes from the low 64 bits of the batch id. One
        // booster and one of each input are taken only at this point.
        if(kind()!=MachineKind.COOKER)product=inventory.method_5438(0).method_57825(ModContent.PRODUCT,ProductType.METHAMPHETAMINE); batch=source; cooking=kind()==MachineKind.COOKER?(boosted?CookingProcess.accelerated(source.id().getLeastSignificantBits()):CookingProcess.modern(source.id().getLeastSignificantBits())):null; if(boosted)inventory.method_5434(4,1); progress=0; for(int i=0;i<ids.size();i++)inventory.method_5434(i,1); active=true; status=4;method_5431();return true;}
    /**
     * The no-argument form answers with the action the process currently requires. Acknowledging
     * is refused when idle, on non-cooker kinds, or while the tent check fails. A success records
     * the change and plays a sound.
     */
    public boolean acknowledge(){return acknowledge(cooking==null?-1:cooking.requiredAction());} public boolean acknowledge(int action){if(!active||cooking==null||environmentStatus()!=0)return false;boolean ok=cooking.acknowledge(action);if(ok){method_5431();field_11863.method_8396(null,field_11867,class_3417.field_14622.comp_349(),class_3419.field_15245,.3f,1.4f);}return ok;}
    /**
     * setWorking writes the block state only when RUNNING differs, which avoids a state update
     * every tick. For infrastructure, status depends on stored fuel, and a filter also needs a
     * controller (else 2) and a ventilation outlet (else 9). It counts as working if drawn on this
     * tick or the previous one. Idle processors re-check status every 10 ticks. Active ones
     * re-check every tick and pause with status 6 while the output slot is full.
     */
    private void setWorking(boolean working){if(field_11863!=null&&method_11010().method_11654(MachineBlock.RUNNING)!=working)field_11863.method_8652(field_11867,method_11010().method_11657(MachineBlock.RUNNING,working),3);} public void serverTick(){if(!(field_11863 instanceof class_3218 server))return;if(kind().infrastructure()){status=(kind()==MachineKind.FILTER?hasFilterFuel():hasGeneratorFuel())?0:kind()==MachineKind.FILTER?3:8;if(kind()==MachineKind.FILTER&&status==0){var controller=TentService.findController(server,field_11867);if(controller.isEmpty())status=2;else if(Ventilation.findOutlet(server,this,controller.get()).isEmpty())status=9;}boolean working=lastResourceUse>=server.method_8510()-1;setWorking(working);if(working&&server.method_8510()%20==0)MachineFeedback.emit(server,field_11867,kind());if(working&&kind()==MachineKind.FILTER&&server.method_8510()%10==0)TentService.findController(server,field_11867).flatMap(controller->Ventilation.findOutlet(server,this,controller)).ifPresent(outlet->GasExposure.publish(server,outlet));return;}if(!active){setWorking(false);if(server.method_8510()%10==0){status=environmentStatus();if(status==0&&!inventory.method_5438(3).method_7960())status=6;}return;}status=environmentStatus();if(status!=0){setWorking(false);return;}if(!inventory.method_5438(3).method_7960()){status=6;setWorking(false);return;}
        // A cooker finishes when its process reports completion; other kinds finish when progress
        // reaches the kind's duration, for example 200 ticks for the crusher.
        boolean complete=cooking!=null?cooking.complete():progress>=kind().duration();
        // orElseThrow cannot fail here, because environmentStatus returns 0 only after finding a
        // controller. Each tick spends one generator tick, except in version 1, before the filter
        // is tried. If either one cannot be spent, the run pauses with status 8 or 3 and does not
        // advance. Cookers also contaminate the lab every 20 ticks.
        if(!complete){var controller=TentService.findController(server,field_11867).orElseThrow();boolean fuelReady=processingVersion==1||TentService.findGenerator(server,controller).map(MachineBlockEntity::consumeGeneratorTick).orElse(false);if(!fuelReady){status=8;setWorking(false);return;}if(kind()==MachineKind.COOKER){var filter=processingVersion==1?TentService.findFilter(server,controller):TentService.findVentilatedFilter(server,controller);if(!filter.map(MachineBlockEntity::consumeFilterTick).orElse(false)){status=3;setWorking(false);return;}cooking.tick(true);if(server.method_8510()%20==0)GasExposure.contaminateLab(server,controller);}else progress++;}
        // Status becomes 5 while the cooking process has an active event and 4 otherwise;
        // particles are emitted every 20 ticks.
        setWorking(true);status=cooking!=null&&cooking.activeEvent()>=0?5:4;if(server.method_8510()%20==0)MachineFeedback.emit(server,field_11867,kind());
        // Completion is checked again after this tick's advance, so the final tick produces output
        // at once. The item carries the batch id, the final quality, the product, and a component
        // built from the product ordinal plus one. Run state is cleared, and status 6 blocks a new
        // start until slot 3 is emptied.
        if(cooking!=null?cooking.complete():progress>=kind().duration()){class_1799 out=new class_1799(ModContent.item(kind().output()));out.method_57379(ModContent.BATCH,new BatchData(batch.id(),cooking!=null?cooking.quality():batch.quality()));out.method_57379(ModContent.PRODUCT,product);out.method_57379(class_9334.field_49637,new class_9280(product.ordinal()+1));active=false;batch=null;cooking=null;progress=0;inventory.method_5447(3,out);status=6;setWorking(false);var sound=switch(kind()){case COOKER->class_3417.field_14978;case FREEZER->class_3417.field_14843;case CRUSHER->class_3417.field_15026;default->class_3417.field_15226;};server.method_8396(null,field_11867,sound,class_3419.field_15245,.25f,1f);}method_5431();}
    /**
     * Both resource keys are always written, with 0 under the key that does not match the kind.
     * Stage data is saved only for an active run, using raw quality from a cooking process. It
     * includes Kind so a load on a different block kind can reject it.
     */
    @Override protected void method_11007(class_2487 tag, class_7225.class_7874 registries){super.method_11007(tag,registries);class_1262.method_5426(tag,inventory.method_54454(),registries);tag.method_10569("FilterRemaining",kind()==MachineKind.FILTER?resource:0);tag.method_10569("FuelRemaining",kind()==MachineKind.GENERATOR?resource:0);tag.method_10582("Product",product.id());tag.method_10556("Active",active);tag.method_10569("ProcessingVersion",processingVersion);if(active&&batch!=null){tag.method_10582("Kind",kind().name());tag.method_25927("BatchId",batch.id());tag.method_10569("Quality",cooking==null?quality():cooking.rawQuality());tag.method_10569("Progress",cooking==null?progress:cooking.progress());tag.method_10569("Events",cooking==null?0:cooking.resolvedEvents());tag.method_10544("Seed",cooking==null?0L:cooking.seed());}}
    /**
     * The inventory is cleared before reading so slots missing from the tag end up empty, and
     * resource is clamped to the filter or generator capacity. Run state is reset, then restored
     * only if the kind matches, the fields are present, progress is within 0 to duration, the
     * version is 1 to 3, and version 3 is on a cooker. A failed check is logged and leaves the
     * machine idle with its inventory kept.
     */
    @Override protected void method_11014(class_2487 tag, class_7225.class_7874 registries){super.method_11014(tag,registries);inventory.method_5448();class_1262.method_5429(tag,inventory.method_54454(),registries);resource=Math.clamp(tag.method_10550(kind()==MachineKind.GENERATOR?"FuelRemaining":"FilterRemaining"),0,kind()==MachineKind.GENERATOR?MachineKind.GENERATOR.duration():MachineKind.FILTER.duration());active=false;batch=null;cooking=null;progress=0;product=ProductType.METHAMPHETAMINE;try{if(tag.method_10573("Product",8))product=ProductType.fromId(tag.method_10558("Product"));processingVersion=tag.method_10573("ProcessingVersion",3)?tag.method_10550("ProcessingVersion"):1;if(!tag.method_10577("Active"))return;int saved=tag.method_10550("Progress");if(kind().infrastructure()||!kind().name().equals(tag.method_10558("Kind"))||!tag.method_25928("BatchId")||!tag.method_10573("Quality",3)||!tag.method_10573("Progress",3)||saved<0||saved>kind().duration()||processingVersion<1||processingVersion>3||processingVersion==3&&kind()!=MachineKind.COOKER)throw new IllegalArgumentException("Invalid stage");BatchData loaded=new BatchData(tag.method_25926("BatchId"),tag.method_10550("Quality"));cooking=kind()==MachineKind.COOKER?CookingProcess.restore(processingVersion,saved,loaded.quality(),tag.method_10550("Events"),tag.method_10537("Seed")):null;batch=loaded;progress=saved;active=true;}catch(IllegalArgumentException exception){Desert.LOGGER.warn("Discarded invalid laboratory operation at {}",field_11867);}}
    @Override public class_2561 method_5476(){return class_2561.method_43471("block.desert."+kind().id());}
    @Override public class_1703 createMenu(int id, class_1661 inventory, class_1657 player){return new MachineMenu(id,inventory,this);}
}
