/*
 * Holds one player's product, quality and three countdowns as an immutable value, with tick
 * returning the next state. The effect phase lasts while remainingTicks is above zero. After it
 * ends, aftermathTicks counts down as the comedown, while cooldownTicks counts down from the start
 * alongside both phases.
 */
package dev.misalin.desertlab.effect;

import dev.misalin.desertlab.product.ProductType;

import java.util.Objects;

/** Per-player effect timers, counted in ticks. */
public record PlayerEffectState(
        ProductType product, int quality, int remainingTicks, int cooldownTicks,
        int aftermathTicks) {
    /**
     * Builds a state with no aftermath.
     */
    public PlayerEffectState(ProductType product, int quality, int remainingTicks,
                             int cooldownTicks) {
        this(product, quality, remainingTicks, cooldownTicks, 0);
    }

    public PlayerEffectState {
        Objects.requireNonNull(product);
        // The upper bounds equal the values start uses, so no state can hold longer timers than a
        // fresh start.
        if (quality < 0 || quality > 100 || remainingTicks < 0 || remainingTicks > 900
                || cooldownTicks < 0 || cooldownTicks > 400
                || aftermathTicks < 0 || aftermathTicks > 1200)
            throw new IllegalArgumentException("Invalid effect state");
    }

    public static PlayerEffectState start(ProductType product, int quality) {
        return new PlayerEffectState(product, quality, 900, 400, 1200);
    }

    /**
     * aftermathTicks is held while remainingTicks is above 0. From remaining 1 and aftermath 1200,
     * one tick gives remaining 0 and aftermath still 1200, and only the next tick lowers it to
     * 1199.
     */
    public PlayerEffectState tick() {
        return new PlayerEffectState(product, quality, Math.max(0, remainingTicks - 1),
                Math.max(0, cooldownTicks - 1), remainingTicks > 0
                ? aftermathTicks : Math.max(0, aftermathTicks - 1));
    }

    /**
     * True only after the effect ends and before the aftermath runs out.
     */
    public boolean comedown() {
        return remainingTicks == 0 && aftermathTicks > 0;
    }

    /**
     * With start values the cooldown runs out first, and expiry comes after 900 + 1200 = 2100
     * ticks.
     */
    public boolean expired() {
        return remainingTicks == 0 && cooldownTicks == 0 && aftermathTicks == 0;
    }
}
