/*
 * Registers the nicotine stations, their block entity type, items, three status effects and a
 * creative tab, and runs a server tick hook that drives the effects. A player with FOCUS gets
 * speed, mining and armor bonuses. When FOCUS ends, COMEDOWN is applied at the same level, with a
 * duration from NicotineProfile, and the same speed and mining bonuses become penalties. The
 * per-player amplifier map and updateBenefits together carry the effect state from tick to tick.
 * register must run before any static field here is read.
 */
package dev.misalin.desertlab.nicotine;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.registry.ModContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class NicotineContent {
    /**
     * These stay null until register runs.
     */
    public static class_2591<NicotineStationEntity> ENTITY;
    public static class_6880<class_1291> HEADRUSH;
    public static class_6880<class_1291> FOCUS;
    public static class_6880<class_1291> COMEDOWN;
    /**
     * Ids registered here, in registration order, which also sets the order of the creative tab.
     */
    private static final List<String> itemIds = new ArrayList<>();
    // Last focus amplifier seen per player, so that the end of focus can start the comedown
    private static final Map<class_3222, Integer> focusing = new WeakHashMap<>();

    /**
     * True for station blocks, the items registered here, and every id in NicotineVariants.IDS.
     */
    public static boolean owns(String id) { return itemIds.contains(id) || NicotineVariants.IDS.contains(id); }

    private static void item(String id, int capacity) { ModContent.registerItem(id, new NicotineItem(id, capacity)); itemIds.add(id); }

    public static void register() {
        // Blocks must be registered before the block entity type, which looks up each station
        // block by id.
        for (NicotineStationBlock.Kind kind : NicotineStationBlock.Kind.values()) {
            ModContent.registerBlock(kind.id(), new NicotineStationBlock(kind), true);
            itemIds.add(kind.id());
        }
        ENTITY = class_2378.method_10230(class_7923.field_41181, Desert.id("nicotine_station"), class_2591.class_2592.method_20528(NicotineStationEntity::new, Arrays.stream(NicotineStationBlock.Kind.values()).map(kind -> ModContent.block(kind.id())).toArray(class_2248[]::new)).method_11034(null));
        // The second argument is the capacity passed to NicotineItem: 0 for the materials, 1 for
        // the single items, 12 for vape and 6 for disposable_vape.
        for (String id : new String[]{"tobacco_leaf", "dried_tobacco", "eliquid_base", "aroma_crystals", "bottled_eliquid"}) item(id, 0);
        for (String id : new String[]{"cigarette", "cigar", "nasvay", "nicotine_pouch", "snus"}) item(id, 1);
        item("vape", 12);
        item("disposable_vape", 6);
        HEADRUSH = class_2378.method_47985(class_7923.field_41174, Desert.id("headrush"), new Indicator(0xd9c27a));
        FOCUS = class_2378.method_47985(class_7923.field_41174, Desert.id("focus"), new Indicator(0x75ccd5));
        COMEDOWN = class_2378.method_47985(class_7923.field_41174, Desert.id("nicotine_comedown"), new Indicator(0x51493e));
        // The tab icon is a cigarette. Entries list the ids registered here first, then the
        // NicotineVariants ids.
        class_2378.method_10230(class_7923.field_44687, Desert.id("nicotine"),
                FabricItemGroup.builder().method_47321(class_2561.method_43470("Никотин")).method_47320(() -> new class_1799(ModContent.item("cigarette")))
                        .method_47317((parameters, output) -> {
                            itemIds.forEach(id -> output.method_45421(ModContent.item(id)));
                            NicotineVariants.IDS.forEach(id -> output.method_45421(ModContent.item(id)));
                        })
                        .method_47324());
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                class_1293 focus = player.method_6112(FOCUS);
                // The entry is removed every tick and re-added only while FOCUS lasts, so a
                // non-null ended value means focus was present last tick and is gone now. For
                // example, if focus had amplifier 2 last tick and is gone now, COMEDOWN starts at
                // amplifier 2 for NicotineProfile.fromIndex(2).withdrawalTicks() ticks, unless a
                // comedown is already active.
                Integer ended = focusing.remove(player);
                if (focus != null) focusing.put(player, focus.method_5578());
                else if (ended != null && !player.method_6059(COMEDOWN)) player.method_6092(new class_1293(COMEDOWN,
                        NicotineProfile.fromIndex(ended).withdrawalTicks(), ended, false, false, true));
                // Called every tick so the attribute modifiers follow whichever effect is
                // currently active.
                updateBenefits(player);
            }
        });
    }

    public static void updateBenefits(class_3222 player) {
        class_1293 focus = player.method_6112(FOCUS);
        class_1293 comedown = player.method_6112(COMEDOWN);
        // FOCUS wins if both effects are present, and the profile comes from the amplifier of that
        // effect. With neither effect, index 0 is used and the sign is 0, so every amount is 0 and
        // the modifiers are removed.
        NicotineProfile profile = NicotineProfile.fromIndex(focus != null ? focus.method_5578() : comedown != null ? comedown.method_5578() : 0);
        double sign = focus != null ? 1 : comedown != null ? -1 : 0;
        // The same profile value becomes a bonus during focus and a penalty during comedown. If
        // profile.speed() were 0.1, the modifier would be +0.1 in focus and -0.1 in comedown.
        // Armor is granted only during focus and is never negative.
        modifier(player, class_5134.field_23719, "nicotine_speed", sign * profile.speed(), class_1322.class_1323.field_6331);
        modifier(player, class_5134.field_51581, "nicotine_mining", sign * profile.mining(), class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_23724, "nicotine_armor", focus != null ? profile.armor() : 0.0, class_1322.class_1323.field_6328);
    }

    // Sets, replaces or removes (amount 0) the mod's modifier on the given attribute
    private static void modifier(class_3222 player, class_6880<class_1320> attribute, String key, double amount,
            class_1322.class_1323 operation) {
        // Attributes the player lacks are skipped.
        class_1324 instance = player.method_5996(attribute);
        if (instance == null) {
            return;
        }
        class_2960 id = Desert.id(key);
        class_1322 old = instance.method_6199(id);
        // An unchanged amount and operation return early, so the modifier is not removed and
        // re-added every tick.
        if (old != null && old.comp_2449() == amount && old.comp_2450() == operation) {
            return;
        }
        // Removing first lets the modifier be replaced under the same id. A zero amount removes it
        // and adds nothing.
        instance.method_6200(id);
        if (amount != 0.0) {
            instance.method_26835(new class_1322(id, amount, operation));
        }
    }

    /**
     * These effects have no behaviour of their own. The attribute changes come from
     * updateBenefits, and the effects serve as the timers it reads.
     */
    private static final class Indicator extends class_1291 {
        Indicator(int color) {
            super(class_4081.field_18272, color);
        }
    }

    /**
     * The class holds only static members and is not meant to be instantiated.
     */
    private NicotineContent() {}
}
