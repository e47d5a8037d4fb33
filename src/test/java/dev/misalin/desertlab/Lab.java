package dev.misalin.desertlab;

import dev.misalin.desertlab.registry.ModContent;

import java.util.List;

import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A fresh stand-in server with one player, the mod loaded once per JVM as the loader does. */
public final class Lab {
    public final MinecraftServer server;
    public final class_3222 player;
    public final class_3218 world;

    public Lab() {
        StandInLaunch.initialize();
        server = new MinecraftServer();
        player = server.join("Tester");
        world = server.method_30002();
        player.moveTo(20.5, 64, 20.5, 0, 0);
    }

    public static class_1799 stack(String id, int count) {
        return new class_1799(ModContent.item(id), count);
    }

    public void hold(class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
    }

    public void place(class_2338 pos, String block) {
        world.method_8652(pos, ModContent.block(block).method_9564(), 3);
    }

    /** Deploys a tent with the kit on the floor below origin, from outside. */
    public class_2338 tent(class_2338 origin) {
        hold(stack("tent_kit", 1));
        player.interactBlock(class_1268.field_5808, origin.method_10074(), class_2350.field_11036);
        return origin;
    }

    public String lastMessage() {
        List<class_2561> messages = player.messages();
        return messages.isEmpty() ? "" : messages.getLast().getString();
    }
}
