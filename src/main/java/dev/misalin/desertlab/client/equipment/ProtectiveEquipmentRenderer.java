/*
 * Draws the gas mask as a head-only armor model. A humanoid mesh is built once per renderer, with
 * a respirator and two filter cubes added as children of its head, and it is textured from one 64
 * by 32 image. register attaches a single instance to the gas mask item. On each draw, render
 * copies the wearer's model state into this model and shows only the head part.
 */
package dev.misalin.desertlab.client.equipment;

import dev.misalin.desertlab.Desert;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;

/**
 * Visual layer for the gas mask: a respirator with two filters drawn over the head slot only.
 */
@Environment(EnvType.CLIENT)
public final class ProtectiveEquipmentRenderer implements ArmorRenderer {

    private static final class_2960 TEXTURE =
            Desert.id("textures/models/armor/hazmat_layer_1.png");

    private final class_572<class_1309> model;

    private ProtectiveEquipmentRenderer() {
        class_5609 data = class_572.method_32011(new class_5605(0.55f), 0.0f);
        // The cubes are added under the head part, so they move with it.
        class_5610 head = data.method_32111().method_32116("head");
        // The respirator is a 6x3x2 box on the head's negative-z side, textured from (32,0); the
        // filters are 3x3x3 boxes sharing (48,0), one starting at x=3 and one at x=-6, with the
        // respirator between them.
        head.method_32117("respirator", class_5606.method_32108()
                        .method_32101(32, 0).method_32097(-3f, -3.3f, -6.2f, 6f, 3f, 2f),
                class_5603.field_27701);
        head.method_32117("left_filter", class_5606.method_32108()
                        .method_32101(48, 0).method_32097(3f, -3.4f, -5.8f, 3f, 3f, 3f),
                class_5603.field_27701);
        head.method_32117("right_filter", class_5606.method_32108()
                        .method_32101(48, 0).method_32097(-6f, -3.4f, -5.8f, 3f, 3f, 3f),
                class_5603.field_27701);
        // The texture is sized 64 by 32, so the UV offsets above must fit within it.
        this.model = new class_572<>(class_5607.method_32110(data, 64, 32).method_32109());
    }

    public static void register(class_1792 gasMask) {
        ArmorRenderer.register(new ProtectiveEquipmentRenderer(), gasMask);
    }

    @Override
    public void render(class_4587 matrices, class_4597 consumers, class_1799 stack,
                             class_1309 entity, class_1304 slot, int light,
                             class_572<class_1309> contextModel) {
        // Every slot other than the head draws nothing.
        if (slot != class_1304.field_6169) return;
        contextModel.method_2818(model);
        // Hiding every part and then re-enabling field_3398 leaves only the head and its three
        // cubes visible.
        model.method_2805(false);
        model.field_3398.field_3665 = true;
        ArmorRenderer.renderPart(matrices, consumers, light, stack, model, TEXTURE);
    }
}
