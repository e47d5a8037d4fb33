/*
 * Classifies an item stack into a consumption style, each carrying a use length in ticks.
 * ConsumptionFeedback branches on the result for its sounds and smoke.
 */
package dev.misalin.desertlab.consumption;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.beverage.BeverageItem;
import dev.misalin.desertlab.nicotine.NicotineItem;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** How an item is consumed, with its use duration in ticks. */
public enum ConsumptionStyle {
    /**
     * NONE has 0 ticks. The other counts are read through ticks().
     */
    NONE(0), CIGARETTE(32), CIGAR(44), VAPE(28), ORAL(24), DRINK(32), ROLLED(32);
    private final int ticks;

    ConsumptionStyle(int ticks) {
        this.ticks = ticks;
    }

    public int ticks() {
        return ticks;
    }

    public boolean smoking() {
        return this == CIGARETTE || this == CIGAR || this == ROLLED;
    }

    public static ConsumptionStyle of(class_1799 stack) {
        // Beverage items are tested before the namespace check, so they become DRINK or NONE
        // whatever their registry id.
        if (stack.method_7909() instanceof BeverageItem drink)
            return drink.finishedDrink() ? DRINK : NONE;
        class_2960 key = class_7923.field_41178.method_10221(stack.method_7909());
        // Items registered outside the Desert.MOD_ID namespace are always NONE.
        if (!key.method_12836().equals(Desert.MOD_ID)) return NONE;
        String id = key.method_12832();
        if (stack.method_7909() instanceof NicotineItem nicotine) {
            if (!nicotine.consumable()) return NONE;
            // Order matters here. An id containing "cigarette" also starts with "cigar", so the
            // cigarette test must come first. Any consumable nicotine id that matches none of the
            // tests is ORAL.
            if (id.contains("vape")) return VAPE;
            if (id.contains("cigarette")) return CIGARETTE;
            if (id.startsWith("cigar")) return CIGAR;
            return ORAL;
        }
        // A non-nicotine item is ROLLED only when its path equals one of these four ids exactly.
        return List.of("rolled_cannabis", "slim_joint", "herbal_blunt", "gold_joint")
                .contains(id) ? ROLLED : NONE;
    }
}
