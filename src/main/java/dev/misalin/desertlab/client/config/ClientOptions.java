/*
 * Holds the client's effect and sound settings in one shared instance that is persisted as JSON in
 * the Fabric config directory. load() replaces the fields only after every key has parsed, and
 * save() writes all three fields and reports whether the write worked.
 */
package dev.misalin.desertlab.client.config;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.misalin.desertlab.Desert;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class ClientOptions {
    public static final ClientOptions INSTANCE = new ClientOptions();

    public float equipmentVolume = 0.35F;
    public float effectIntensity = 0.5F;
    public boolean imageMotion = true;
    private final Path path = FabricLoader.getInstance().getConfigDir().resolve("desert-client.json");

    /**
     * A missing key gives the fallback; a value that is not finite or lies outside 0..1 throws,
     * and load() catches it.
     */
    private static float validated(JsonObject o, String key, float fallback) {
        if (!o.has(key)) return fallback;
        float value = o.get(key).getAsFloat();
        if (!Float.isFinite(value) || value < 0.0F || value > 1.0F) throw new IllegalArgumentException("Invalid setting");
        return value;
    }

    public void load() {
        if (!Files.exists(path)) return;
        try {
            JsonObject o = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
            float volume = validated(o, "equipmentVolume", 0.35F);
            float intensity = validated(o, "effectIntensity", 0.5F);
            // A missing imageMotion key counts as enabled.
            boolean motion = !o.has("imageMotion") || o.get("imageMotion").getAsBoolean();
            // The fields are assigned only after every value has parsed, so one bad entry leaves
            // all three settings as they were.
            equipmentVolume = volume;
            effectIntensity = intensity;
            imageMotion = motion;
        } catch (IOException | RuntimeException exception) {
            Desert.LOGGER.warn("Could not read client settings; using defaults", exception);
        }
    }

    public boolean save() {
        JsonObject o = new JsonObject();
        o.addProperty("equipmentVolume", equipmentVolume);
        o.addProperty("effectIntensity", effectIntensity);
        o.addProperty("imageMotion", imageMotion);
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(o));
            return true;
        } catch (IOException exception) {
            Desert.LOGGER.error("Could not save client settings", exception);
            return false;
        }
    }
}
