package dev.misalin.desertlab.effect;

import dev.misalin.desertlab.product.ProductType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/** Effect state is saved independently from vanilla status effects. */
public final class EffectSavedData extends class_18 {
    /**
     * Holds only live states; null and expired states are removed rather than stored.
     */
    private final Map<UUID, PlayerEffectState> states = new HashMap<>();

    /**
     * Always read from the level returned by method_30002, under the key "desert_effects".
     */
    public static EffectSavedData get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(
                new class_18.class_8645<>(EffectSavedData::new, EffectSavedData::load, null),
                "desert_effects");
    }

    /**
     * Returns null for a player with no stored state.
     */
    public PlayerEffectState state(UUID player) {
        return states.get(player);
    }

    /**
     * method_80 runs after every call, removals included.
     */
    public void put(UUID player, PlayerEffectState state) {
        if (state == null || state.expired()) states.remove(player);
        else states.put(player, state);
        method_80();
    }

    public static EffectSavedData load(class_2487 nbt, class_7225.class_7874 lookup) {
        EffectSavedData data = new EffectSavedData();
        // 10 is the NBT compound tag type, so entries of other types are not read.
        class_2499 players = nbt.method_10554("Players", 10);
        for (int i = 0; i < players.size(); i++) {
            class_2487 entry = players.method_10602(i);
            // Values outside the PlayerEffectState limits throw IllegalArgumentException; only
            // that entry is dropped, and the others still load.
            try {
                // Entries without an Id are skipped.
                if (!entry.method_25928("Id")) continue;
                data.states.put(entry.method_25926("Id"), new PlayerEffectState(
                        ProductType.fromId(entry.method_10558("Type")),
                        entry.method_10550("Quality"), entry.method_10550("Remaining"),
                        entry.method_10550("Cooldown"), entry.method_10550("Aftermath")));
            } catch (IllegalArgumentException ignored) { /* skip only corrupted entries */ }
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        class_2499 players = new class_2499();
        states.forEach((id, state) -> {
            class_2487 entry = new class_2487();
            // These keys must match the ones read in load.
            entry.method_25927("Id", id);
            entry.method_10582("Type", state.product().id());
            entry.method_10569("Quality", state.quality());
            entry.method_10569("Remaining", state.remainingTicks());
            entry.method_10569("Cooldown", state.cooldownTicks());
            entry.method_10569("Aftermath", state.aftermathTicks());
            players.add(entry);
        });
        nbt.method_10566("Players", players);
        return nbt;
    }
}
