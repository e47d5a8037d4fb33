/*
 * Registers three status effects that differ only in id and colour, all built from the private
 * Indicator class. The public holders stay null until initialize runs.
 */
package dev.misalin.desertlab.registry;

import dev.misalin.desertlab.Desert;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModEffects {
    public static class_6880<class_1291> NAUSEA;
    public static class_6880<class_1291> POISONING;
    public static class_6880<class_1291> AFTERMATH;

    private ModEffects() {
    }

    public static void initialize() {
        NAUSEA = class_2378.method_47985(
                class_7923.field_41174,
                Desert.id("lab_nausea"),
                new Indicator(0x9ea45e));
        POISONING = class_2378.method_47985(
                class_7923.field_41174,
                Desert.id("lab_poisoning"),
                new Indicator(0x7ea64e));
        AFTERMATH = class_2378.method_47985(
                class_7923.field_41174,
                Desert.id("aftermath"),
                new Indicator(0x7e839b));
    }

    /**
     * Passes the class_4081 category and a packed RGB colour to the superclass; no methods are
     * overridden.
     */
    private static final class Indicator extends class_1291 {
        Indicator(int color) {
            super(class_4081.field_18272, color);
        }
    }
}
