/*
 * Draws the sombrero and embroidered poncho as worn apparel. Each instance builds its own humanoid
 * model once, with a three-cube child part added under the head or the body, and a texture chosen
 * by the same flag. At render time it copies the wearer's pose, hides every part except the one
 * carrying the apparel, and draws that part's child.
 */
package dev.misalin.desertlab.client.apparel;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.registry.ModContent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_572;

@Environment(EnvType.CLIENT)
public final class ApparelRenderer implements ArmorRenderer {
    private final boolean hat;
    private final class_572<class_1309> model;
    private final class_2960 texture;

    private ApparelRenderer(boolean hat) {
        this.hat = hat;
        this.texture = Desert.id("textures/models/armor/" + (hat ? "sombrero" : "embroidered_poncho") + ".png");
        class_5609 mesh = class_572.method_32011(class_5605.field_27715, 0.0F);
        if (hat) {
            // Brim, crown and top stack with no gap. The crown spans y -12.8 to -8.8, which meets
            // the brim, and the top spans -14.8 to -12.8.
            mesh.method_32111().method_32116("head").method_32117("sombrero", class_5606.method_32108()
                    .method_32101(0, 0).method_32097(-11.0F, -8.8F, -11.0F, 22.0F, 1.0F, 22.0F)
                    .method_32101(0, 24).method_32097(-5.0F, -12.8F, -5.0F, 10.0F, 4.0F, 10.0F)
                    .method_32101(44, 24).method_32097(-3.5F, -14.8F, -3.5F, 7.0F, 2.0F, 7.0F), class_5603.field_27701);
        } else {
            // The three tiers narrow going down, and each one starts where the one above it ends:
            // -0.7 + 4 = 3.3, and 3.3 + 7 = 10.3.
            mesh.method_32111().method_32116("body").method_32117("poncho", class_5606.method_32108()
                    .method_32101(0, 0).method_32097(-7.0F, -0.7F, -3.5F, 14.0F, 4.0F, 7.0F)
                    .method_32101(0, 12).method_32097(-6.0F, 3.3F, -3.2F, 12.0F, 7.0F, 6.0F)
                    .method_32101(0, 26).method_32097(-5.0F, 10.3F, -3.0F, 10.0F, 3.0F, 6.0F), class_5603.field_27701);
        }
        // All boxes fit in a 128 by 64 texture. The brim's box layout is 2 × (22 + 22) = 88 wide
        // and 22 + 1 = 23 tall, so the crown's row at v 24 does not overlap it.
        this.model = new class_572<>(class_5607.method_32110(mesh, 128, 64).method_32109());
    }

    public static void register() {
        ArmorRenderer.register(new ApparelRenderer(true), ModContent.item("sombrero"));
        ArmorRenderer.register(new ApparelRenderer(false), ModContent.item("embroidered_poncho"));
    }

    @Override
    public void render(class_4587 poses, class_4597 buffers, class_1799 stack, class_1309 entity,
                       class_1304 slot, int light, class_572<class_1309> contextModel) {
        // Each instance draws only in its own slot: the head slot for the hat, the chest slot for
        // the poncho.
        if (slot != (hat ? class_1304.field_6169 : class_1304.field_6174)) return;

        // The wearer's pose is copied first so the apparel follows head turns and body animation.
        // Then every part is hidden.
        contextModel.method_2818(model);
        model.method_2805(false);
        // Show only the part carrying the apparel; the part's own cube is skipped so just the child is drawn.
        if (hat) {
            model.field_3398.field_3665 = true;
            model.field_3398.field_38456 = true;
        } else {
            model.field_3391.field_3665 = true;
            model.field_3391.field_38456 = true;
        }
        ArmorRenderer.renderPart(poses, buffers, light, stack, model, texture);
    }
}
