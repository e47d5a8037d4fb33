package dev.misalin.desertlab.ventilation;

import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_4970;

/** The end of the vent line outside the tent, where the filtered gas leaves. */
public final class VentOutletBlock extends class_2248 {
    public VentOutletBlock() {
        super(class_4970.class_2251.method_9637().method_9632(2.0f).method_9626(class_2498.field_11533).method_22488());
    }
}
