/*
 * Runs a timed product effect for each player on the server. apply checks canUse, stores a fresh
 * PlayerEffectState in EffectSavedData under the player's method_5667() value, installs attribute
 * modifiers and sends an EffectPayload to the client. The END_SERVER_TICK handler registered by
 * initialize advances every online player's stored state through tickPlayer and
 * PlayerEffectState.tick. The join, disconnect and death handlers rebuild or strip the modifiers,
 * which use fixed ids from Desert.id, so the saved state is what the attributes get rebuilt from.
 */
package dev.misalin.desertlab.effect;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.network.LabNetworking;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModEffects;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public final class PlayerEffects {
    /**
     * A missing state counts as usable. A stored state blocks use until its cooldownTicks reaches
     * 0, even after the effect has expired, and the player must also pass method_5805() and fail
     * method_7325().
     */
    public static boolean canUse(class_3222 player) {
        var state = EffectSavedData.get(player.field_13995).state(player.method_5667());
        return player.method_5805() && !player.method_7325() && (state == null || state.cooldownTicks() == 0);
    }

    public static boolean apply(class_3222 player, ProductType product, int quality) {
        if (!canUse(player)) {
            return false;
        }
        var state = PlayerEffectState.start(product, quality);
        // Clearing before storing drops the previous product's NAUSEA, POISONING and AFTERMATH
        // effects, which updateModifiers alone would leave in place.
        clearModifiers(player);
        EffectSavedData.get(player.field_13995).put(player.method_5667(), state);
        updateModifiers(player, state);
        // Sent at once instead of waiting for the once-per-second tick sync.
        sync(player);
        return true;
    }

    public static void sync(class_3222 player) {
        // Clients that have not registered the EffectPayload channel are sent nothing.
        if (!ServerPlayNetworking.canSend(player, LabNetworking.EffectPayload.TYPE)) {
            return;
        }
        var state = EffectSavedData.get(player.field_13995).state(player.method_5667());
        // No state is sent as all zeros, so product ordinal 0 has to be read together with the
        // zero timers.
        ServerPlayNetworking.send(player, state == null
                ? new LabNetworking.EffectPayload(0, 0, 0, 0, 0)
                : new LabNetworking.EffectPayload(state.product().ordinal(), state.quality(), state.remainingTicks(),
                        state.cooldownTicks(), state.aftermathTicks()));
    }

    public static void initialize() {
        // Modifiers with the mod's ids are removed first and then rebuilt from the saved state, so
        // the player's attributes match what EffectSavedData holds.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            clearModifiers(handler.field_14140);
            var state = EffectSavedData.get(server).state(handler.field_14140.method_5667());
            if (state != null) {
                updateModifiers(handler.field_14140, state);
            }
            sync(handler.field_14140);
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> clearModifiers(handler.field_14140));
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof class_3222 player) {
                clearModifiers(player);
                // Storing null wipes any cooldown too, so canUse passes again after death.
                EffectSavedData.get(player.field_13995).put(player.method_5667(), null);
                sync(player);
            }
        });
        // tickPlayer acts on the state before tick() advances it, so its age and interval checks
        // use the values from before this tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            var data = EffectSavedData.get(server);
            for (var player : server.method_3760().method_14571()) {
                var old = data.state(player.method_5667());
                if (old == null) {
                    continue;
                }
                tickPlayer(player, old);
                var next = old.tick();
                data.put(player.method_5667(), next);
                // The modifiers go right away, but the expired state is still stored and keeps
                // being ticked.
                if (next.expired()) {
                    clearModifiers(player);
                }
                // Active effects are only synced once per second; expiry is synced immediately
                if (!next.expired() && server.method_3780() % 20 != 0) {
                    continue;
                }
                sync(player);
            }
        });
    }

    public static void tickPlayer(class_3222 player, PlayerEffectState state) {
        // Any of these conditions only strips the modifiers and applies no damage or indicators.
        if ((state.remainingTicks() == 0 && !state.comedown()) || !player.method_5805() || player.method_7325()) {
            clearModifiers(player);
            return;
        }
        // AFTERMATH is reapplied for 40 ticks on every comedown tick, so it lasts only while
        // comedown keeps refreshing it.
        if (state.comedown()) {
            clearIndicators(player);
            updateModifiers(player, state);
            player.method_6092(new class_1293(ModEffects.AFTERMATH, 40, 0, false, false, true));
            var profile = EffectProfile.withdrawal(state.product());
            // Damage lands when aftermathTicks is a multiple of damageInterval and is capped at
            // method_6032() minus 1. For example, a value of 3.5 with strength 4 gives min(4, 2.5)
            // = 2.5, and a value of 1 gives 0, so no damage is dealt.
            if (!player.method_56992() && state.aftermathTicks() % profile.damageInterval() == 0) {
                float damage = Math.min((float)EffectProfile.withdrawalStrength(state.quality()),
                        Math.max(0, player.method_6032()- 1f));
                if (damage > 0f) {
                    player.method_5643(player.method_48923().method_48831(), damage);
                }
            }
            return;
        }
        updateModifiers(player, state);
        if (player.method_56992()) {
            return;
        }
        var profile = EffectProfile.forProduct(state.product());
        double toxicity = profile.toxicity(state.quality());
        // For example, 780 remaining ticks gives age 120. Age 0 is excluded below, so the first
        // tick never deals damage.
        int age = 900 - state.remainingTicks();
        // Toxicity above 0.65 hits every 40 ticks for up to 2, above 0.35 every 80 ticks, and
        // otherwise every 120 ticks, for up to 1. For example, toxicity 0.5 at age 160 deals 1,
        // capped at method_6032() minus 1.
        if (toxicity > 0.0 && age > 0 && age % (toxicity > 0.65 ? 40 : toxicity > 0.35 ? 80 : 120) == 0) {
            float damage = Math.min(toxicity > 0.65 ? 2f : 1f, Math.max(0, player.method_6032()- 1f));
            if (damage > 0f) {
                player.method_5643(player.method_48923().method_48831(), damage);
            }
        }
        // Every 20 ticks of age, quality below 40 refreshes an 80-tick NAUSEA. Below 25 a 60-tick
        // POISONING is added too, so the lowest grades show both.
        if (age % 20 == 0 && state.quality() < 40) {
            player.method_6092(new class_1293(ModEffects.NAUSEA, 80, 0, false, false, true));
        }
        if (age % 20 == 0 && state.quality() < 25) {
            player.method_6092(new class_1293(ModEffects.POISONING, 60, 0, false, false, true));
        }
    }

    /**
     * Each call overwrites the same five keyed slots, so switching between active and comedown
     * replaces values instead of stacking them. In comedown the mining slot is zeroed and breaking
     * carries the penalty. When active it is the reverse, with mining scaled by 8.
     */
    private static void updateModifiers(class_3222 player, PlayerEffectState state) {
        var profile = EffectProfile.forProduct(state.product());
        double strength = profile.strength(state.quality());
        if (state.comedown()) {
            var withdrawal = EffectProfile.withdrawal(state.product());
            double severity = EffectProfile.withdrawalStrength(state.quality());
            modifier(player, class_5134.field_23719, "effect_speed",
                    withdrawal.speed() * severity, class_1322.class_1323.field_6331);
            // For example, a withdrawal mining value of 1.0 at severity 2 gives 1.0 * 0.06 * 2 =
            // 0.12 on breaking.
            modifier(player, class_5134.field_49076, "effect_breaking",
                    withdrawal.mining() * 0.06 * severity, class_1322.class_1323.field_6331);
            modifier(player, class_5134.field_51581, "effect_mining", 0.0,
                    class_1322.class_1323.field_6328);
            modifier(player, class_5134.field_23721, "effect_attack",
                    withdrawal.attack() * severity, class_1322.class_1323.field_6331);
            modifier(player, class_5134.field_49078, "effect_gravity",
                    withdrawal.gravity() * severity, class_1322.class_1323.field_6331);
            return;
        }
        modifier(player, class_5134.field_49076, "effect_breaking", 0.0,
                class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_23719, "effect_speed",
                profile.speed() * strength, class_1322.class_1323.field_6331);
        modifier(player, class_5134.field_51581, "effect_mining",
                (profile.mining() * strength * 8.0), class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_23721, "effect_attack",
                profile.attack() * strength, class_1322.class_1323.field_6331);
        modifier(player, class_5134.field_49078, "effect_gravity",
                profile.gravity() * strength, class_1322.class_1323.field_6331);
    }

    // Sets, replaces or removes (amount 0) the mod's transient modifier on the given attribute
    private static void modifier(class_3222 player, class_6880<class_1320> attribute, String key, double amount,
            class_1322.class_1323 operation) {
        class_1324 instance = player.method_5996(attribute);
        if (instance == null) {
            return;
        }
        // The key fixes the id, so each attribute holds at most one modifier per key.
        class_2960 id = Desert.id(key);
        class_1322 old = instance.method_6199(id);
        if (amount == 0.0) {
            if (old != null) {
                instance.method_6200(id);
            }
            return;
        }
        // The exact double comparison keeps an unchanged modifier in place instead of removing and
        // re-adding it every tick. A change in amount or operation replaces it.
        if (old != null && old.comp_2449() == amount && old.comp_2450() == operation) {
            return;
        }
        instance.method_6200(id);
        instance.method_26835(new class_1322(id, amount, operation));
    }

    /**
     * Used on death, disconnect, join, expiry and before apply. The operation passed makes no
     * difference, because amount 0 only removes.
     */
    public static void clearModifiers(class_3222 player) {
        clearIndicators(player);
        player.method_6016(ModEffects.AFTERMATH);
        modifier(player, class_5134.field_49076, "effect_breaking", 0.0,
                class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_23719, "effect_speed", 0.0,
                class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_51581, "effect_mining", 0.0,
                class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_23721, "effect_attack", 0.0,
                class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_49078, "effect_gravity", 0.0,
                class_1322.class_1323.field_6328);
    }

    private static void clearIndicators(class_3222 player) {
        player.method_6016(ModEffects.NAUSEA);
        player.method_6016(ModEffects.POISONING);
    }

    private PlayerEffects() {
    }
}
