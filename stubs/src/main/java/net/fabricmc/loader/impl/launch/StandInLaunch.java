// Stand-in for Fabric Loader: reads fabric.mod.json, calls the main then the client entrypoints,
// starts the integrated server, lets one player join with the client, runs 40 ticks and reports.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class StandInLaunch {
    private static final List<String> MODS = new ArrayList<>();
    private static boolean initialized;

    /** Calls every mod's main entrypoints, then its client ones, once per JVM. */
    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;
        try {
            List<JsonObject> mods = new ArrayList<>();
            Enumeration<URL> files = StandInLaunch.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) { mods.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()); }
            }
            for (String kind : new String[]{"main", "client"}) {
                for (JsonObject mod : mods) {
                    if (kind.equals("main")) MODS.add(mod.get("id").getAsString());
                    JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                    if (entrypoints == null || !entrypoints.has(kind)) continue;
                    for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                        // Only plain class-name strings are read here, while Fabric also accepts
                        // objects with an adapter and a value, and field or method references
                        // written after two colons.
                        Object instance = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                        // The instance's type picks the call, whatever list the entry came from,
                        // while Fabric rejects a main entry that is not a ModInitializer.
                        if (instance instanceof net.fabricmc.api.ModInitializer main) main.onInitialize();
                        else if (instance instanceof net.fabricmc.api.ClientModInitializer client) client.onInitializeClient();
                    }
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("Could not start the mods", e);
        }
    }

    public static void main(String[] args) {
        initialize();
        MinecraftServer server = new MinecraftServer();
        class_3222 player = server.join("Player");
        server.tick(40);
        System.out.println("Mods: " + MODS);
        for (var entry : class_7923.all().entrySet()) {
            class_2378<?> registry = entry.getValue();
            List<String> ids = new ArrayList<>();
            for (class_2960 id : registry.method_10235()) if (!id.method_12836().equals("minecraft")) ids.add(id.toString());
            if (!ids.isEmpty()) System.out.println("Registered " + entry.getKey() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        System.out.println("Messages to " + player.name() + " (" + player.messages().size() + "):");
        for (class_2561 message : player.messages()) System.out.println("  " + message.getString());
        server.leave(player);
        System.exit(0);
    }
    private StandInLaunch() {}
}
