package dev.misalin.desertlab.ventilation;

import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_4970;

/** A vent duct; ducts placed face to face carry the filter's air. */
public final class VentDuctBlock extends class_2248 {
    public VentDuctBlock() {
        super(class_4970.class_2251.method_9637().method_9632(2.0f).method_9626(class_2498.field_11533).method_22488());
    }
}
