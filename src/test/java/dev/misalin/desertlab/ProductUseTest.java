/*
 * Tests using a packed batch. Each use calls interactItem and then ticks the server. Afterwards
 * the server stores an effect state per player id and adds the effect_speed modifier, while the
 * client's PerceptionEffects mirrors the product and quality. The first test also checks the HUD
 * line, the shader profile, the low-quality marker, the shader being released on resource reload,
 * and refusal of a repeat use. The second checks that rejoining restores the modifier, and that
 * death clears the stored state and modifier at once and the client state one tick later.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.client.effect.PerceptionEffects;
import dev.misalin.desertlab.effect.EffectSavedData;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.registry.ModEffects;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_279;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class ProductUseTest {
    /**
     * Also used by PersistenceTest. The count of 2 lets a test see exactly one item used up, and a
     * new random UUID per call keeps each batch distinct.
     */
    static class_1799 packed(ProductType product, int quality) {
        class_1799 stack = Lab.stack("packed_batch", 2);
        stack.method_57379(ModContent.BATCH, new BatchData(UUID.randomUUID(), quality));
        stack.method_57379(ModContent.PRODUCT, product);
        return stack;
    }

    private static void use(Lab lab) {
        lab.player.interactItem(class_1268.field_5808);
        // The 32 ticks after the use call let the asserts that follow see the result of a finished
        // use.
        lab.server.tick(32);
    }

    @Test
    void packedBatchStartsItsEffectOnServerAndClient() {
        Lab lab = new Lab();
        lab.hold(packed(ProductType.COCAINE, 30));
        use(lab);
        assertEquals(1, lab.player.method_6047().method_7947());
        // The stored state is looked up by the player's id from method_5667, and the same lookup
        // is used after death in the second test.
        var state = EffectSavedData.get(lab.server).state(lab.player.method_5667());
        assertEquals(ProductType.COCAINE, state.product());
        assertNotNull(lab.player.method_5996(class_5134.field_23719).method_6199(Desert.id("effect_speed")));
        assertEquals(ProductType.COCAINE, PerceptionEffects.currentState().product());
        assertEquals(30, PerceptionEffects.currentState().quality());
        lab.server.tick(40);
        // The HUD line and the shader chain are only checked after 40 more ticks.
        assertTrue(class_310.method_1551().screenshot(null).stream().anyMatch(line -> line.startsWith("Кокаин · Импульс")));
        // The Profile uniform of an open chain carries the product's ordinal, so matching
        // COCAINE's ordinal shows which profile is active.
        assertTrue(class_279.open().stream().anyMatch(chain -> chain.uniforms().get("Profile") == ProductType.COCAINE.ordinal()));
        // A quality of 30 must also apply ModEffects.NAUSEA as a marker of low quality.
        assertNotNull(lab.player.method_6112(ModEffects.NAUSEA), "low quality indicator");
        class_310.method_1551().reloadResources();
        assertTrue(class_279.open().isEmpty(), "a resource reload releases the shader");

        // A second use while the effect lasts must be refused: the player is not left using an
        // item, and the refusal message is sent.
        lab.player.interactItem(class_1268.field_5808);
        assertFalse(lab.player.method_6115());
        assertEquals("Эффект ещё действует: повтор пока недоступен.", lab.lastMessage());
    }

    @Test
    void deathClearsTheEffectAndJoiningAgainRestoresModifiers() {
        Lab lab = new Lab();
        lab.hold(packed(ProductType.METHAMPHETAMINE, 90));
        use(lab);
        lab.server.leave(lab.player);
        // The player returned by join stands in for lab.player from here on. The modifier and
        // client state must be back without another use.
        class_3222 again = lab.server.join("Tester");
        assertNotNull(again.method_5996(class_5134.field_23719).method_6199(Desert.id("effect_speed")));
        assertEquals(ProductType.METHAMPHETAMINE, PerceptionEffects.currentState().product());
        // Damage of 100 is expected to kill. The stored state and the modifier are gone at once,
        // but the client state only clears after one more server tick, hence the tick before the
        // last assert.
        again.method_5643(again.method_48923().method_48831(), 100f);
        assertNull(EffectSavedData.get(lab.server).state(again.method_5667()));
        assertNull(again.method_5996(class_5134.field_23719).method_6199(Desert.id("effect_speed")));
        lab.server.tick();
        assertNull(PerceptionEffects.currentState());
    }
}
