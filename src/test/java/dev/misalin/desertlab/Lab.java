package dev.misalin.desertlab;

import dev.misalin.desertlab.registry.ModContent;

import java.util.List;

import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A fresh stand-in server with one player, the mod loaded once per JVM as the loader does. */
public final class Lab {
    public final MinecraftServer server;
    public final class_3222 player;
    public final class_3218 world;

    public Lab() {
        // Called for every Lab, but the mod loads once per JVM. Registries persist between tests,
        // while the server and player are new each time.
        StandInLaunch.initialize();
        server = new MinecraftServer();
        player = server.join("Tester");
        world = server.method_30002();
        // All tests start from (20.5, 64, 20.5) and place their blocks near it.
        player.moveTo(20.5, 64, 20.5, 0, 0);
    }

    public static class_1799 stack(String id, int count) {
        return new class_1799(ModContent.item(id), count);
    }

    public void hold(class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
    }

    public void place(class_2338 pos, String block) {
        // Flag 3 both notifies neighbours and sends the change to clients.
        world.method_8652(pos, ModContent.block(block).method_9564(), 3);
    }

    /** Deploys a tent with the kit on the floor below origin, from outside. */
    public class_2338 tent(class_2338 origin) {
        hold(stack("tent_kit", 1));
        // The kit is used on the top face of the block under origin.
        player.interactBlock(class_1268.field_5808, origin.method_10074(), class_2350.field_11036);
        return origin;
    }

    /** Places a machine, puts the items in the hotbar and shift-clicks them into it through its menu. */
    public void load(class_2338 pos, String machine, class_1799... items) {
        // The machine is placed only if absent, so loading again keeps its state.
        if (!world.method_8320(pos).method_27852(ModContent.block(machine))) place(pos, machine);
        hold(class_1799.field_8037);
        player.interactBlock(class_1268.field_5808, pos, class_2350.field_11036);
        for (int i = 0; i < items.length; i++) {
            player.method_31548().method_5447(i, items[i]);
            // Machine menus reach hotbar slot i at 32 + i, while production menus use 31 + i.
            player.field_7512.click(player, 32 + i, 0, true);
        }
    }

    /** Vent ducts from a filter at origin + (2, 0, 0) to the tent's port, and on outside to an outlet. */
    public class_2338 vent(class_2338 origin) {
        place(origin.method_10069(2, 1, 0), "vent_duct");
        place(origin.method_10069(2, 2, 0), "vent_duct");
        place(origin.method_10069(4, 2, 0), "vent_duct");
        place(origin.method_10069(5, 2, 0), "vent_outlet");
        // The outlet position is returned.
        return origin.method_10069(5, 2, 0);
    }

    /** A tent with a fuelled generator and a loaded filter; the player stands inside. */
    public void poweredTent(class_2338 origin) {
        tent(origin);
        // The player is moved inside before the machines are loaded.
        player.moveTo(origin.method_10263() + 0.5, origin.method_10264(), origin.method_10260() + 0.5, 0, 0);
        load(origin.method_10069(-2, 0, 2), "generator", stack("fuel_canister", 1));
        load(origin.method_10069(2, 0, 0), "air_filter", stack("filter_cartridge", 1));
        player.method_7346();
    }

    /** Opens a station's production menu, shift-clicks the items into its tray and presses the load button. */
    public void feed(class_2338 station, class_1799... items) {
        hold(class_1799.field_8037);
        player.setSneaking(false);
        player.interactBlock(class_1268.field_5808, station, class_2350.field_11036);
        for (int i = 0; i < items.length; i++) {
            player.method_31548().method_5447(i, items[i]);
            player.field_7512.click(player, 31 + i, 0, true);
        }
        // The load button is at (75, 160) in screen coordinates.
        class_310.method_1551().click(75, 160);
        player.method_7346();
    }

    /** Shift + right click with an empty hand on a station: takes its output out of the inventory. */
    public class_1799 take(class_2338 station) {
        hold(class_1799.field_8037);
        player.setSneaking(true);
        player.interactBlock(class_1268.field_5808, station, class_2350.field_11036);
        player.setSneaking(false);
        // Removes and returns the first non-empty stack of the 36 slots. Anything already in the
        // inventory is taken before the output.
        for (int i = 0; i < 36; i++) if (!player.method_31548().method_5438(i).method_7960()) return player.method_31548().method_5441(i);
        return class_1799.field_8037;
    }

    public String lastMessage() {
        List<class_2561> messages = player.messages();
        // Returns an empty string when there are no messages.
        return messages.isEmpty() ? "" : messages.getLast().getString();
    }
}
