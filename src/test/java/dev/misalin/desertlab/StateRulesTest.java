/*
 * Unit checks on the effect and drink state values and their saved data, plus one live drinking
 * run. PlayerEffectState and BeverageEffects.State advance through tick, which returns the next
 * value, so each step is reassigned. The constructors reject out-of-range or null arguments. The
 * last test builds one Players list with a good entry and a bad entry and loads that same tag
 * through both EffectSavedData and BeverageEffects.Store, so each must skip only the bad entry.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.beverage.BeverageEffects;
import dev.misalin.desertlab.beverage.BeverageType;
import dev.misalin.desertlab.effect.EffectSavedData;
import dev.misalin.desertlab.effect.PlayerEffectState;
import dev.misalin.desertlab.product.ProductType;

import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;

import org.junit.jupiter.api.Test;

class StateRulesTest {
    @Test
    void effectStateRunsThenComesDownThenExpires() {
        // After one tick the state is in comedown with aftermathTicks still at 2, so the aftermath
        // does not count down while the effect runs. Two more ticks expire it.
        PlayerEffectState state = new PlayerEffectState(ProductType.LSD, 50, 1, 2, 2);
        assertFalse(state.comedown());
        state = state.tick();
        assertEquals(2, state.aftermathTicks(), "the comedown waits for the effect");
        assertTrue(state.comedown());
        state = state.tick().tick();
        assertTrue(state.expired());
        // A quality of 101 and a third argument of 901 are rejected, and a null product throws
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> new PlayerEffectState(ProductType.LSD, 101, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new PlayerEffectState(ProductType.LSD, 50, 901, 0));
        assertThrows(NullPointerException.class, () -> new PlayerEffectState(null, 50, 0, 0));
    }

    @Test
    void beverageHangoverWaitsAndDosesAccumulate() {
        // The hangover stays at 5 after the first tick and drops to 4 on the next, so it waits
        // before counting down.
        BeverageEffects.State state = new BeverageEffects.State(3, 1, 5, 1).tick();
        assertEquals(5, state.hangover());
        assertEquals(4, state.tick().hangover());
        assertTrue(new BeverageEffects.State(3, 0, 0, 0).empty());
        // A first value of 13 is rejected, which fits the cap of 12 checked below. readProfile(99)
        // gives GIN for that id.
        assertThrows(IllegalArgumentException.class, () -> new BeverageEffects.State(13, 0, 0, 0));
        assertEquals(BeverageType.GIN, BeverageEffects.readProfile(99));

        Lab lab = new Lab();
        assertTrue(BeverageEffects.drink(lab.player, BeverageType.VODKA));
        // A second drink at once is refused by a cooldown, while drinks 60 ticks apart succeed.
        assertFalse(BeverageEffects.drink(lab.player, BeverageType.VODKA), "cooldown");
        lab.server.tick(60);
        assertTrue(BeverageEffects.drink(lab.player, BeverageType.VODKA));
        lab.server.tick(60);
        assertTrue(BeverageEffects.drink(lab.player, BeverageType.VODKA));
        // Three vodkas were drunk, and the stored dose must read 12.
        assertEquals(12, BeverageEffects.Store.get(lab.server).state(lab.player.method_5667()).dose(), "capped");
        // With health at 1 and 300 ticks passing, health must still be exactly 1.
        lab.player.method_6033(1f);
        lab.server.tick(300);
        assertEquals(1f, lab.player.method_6032(), "never the last health point");
    }

    @Test
    void savedDataSkipsOnlyCorruptedEntries() {
        UUID good = UUID.randomUUID(), bad = UUID.randomUUID();
        class_2487 nbt = new class_2487();
        class_2499 players = new class_2499();
        for (UUID id : new UUID[]{good, bad}) {
            class_2487 entry = new class_2487();
            entry.method_25927("Id", id);
            // The bad entry has an unknown Type and a Dose of 40, above the cap of 12. Both stores
            // must drop it and keep the good entry, which has Dose 2.
            entry.method_10582("Type", id == good ? "mdma" : "unknown");
            entry.method_10569("Quality", 40);
            entry.method_10569("Remaining", 100);
            entry.method_10569("Dose", id == good ? 2 : 40);
            entry.method_10569("Hangover", 10);
            players.add(entry);
        }
        nbt.method_10566("Players", players);
        EffectSavedData effects = EffectSavedData.load(nbt, class_7225.class_7874.STANDIN);
        assertEquals(ProductType.MDMA, effects.state(good).product());
        assertNull(effects.state(bad));
        BeverageEffects.Store drinks = BeverageEffects.Store.load(nbt, class_7225.class_7874.STANDIN);
        assertEquals(2, drinks.state(good).dose());
        assertNull(drinks.state(bad));

        // Saving the loaded data into a fresh tag and loading it again must give an equal state
        // for the good player.
        EffectSavedData again = EffectSavedData.load(effects.method_75(new class_2487(), class_7225.class_7874.STANDIN), class_7225.class_7874.STANDIN);
        assertNotNull(again.state(good));
        assertEquals(effects.state(good), again.state(good));
    }
}
