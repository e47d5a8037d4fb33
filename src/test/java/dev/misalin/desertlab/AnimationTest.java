/*
 * Drives the consumption animation mixins without applying them: their handler methods are invoked
 * by reflection on plain subclasses, with arguments shaped as the renderer passes them. After a
 * rolled cannabis stack is used, the test checks that the arm handler sets the pitch of
 * field_3401, the hand handler moves the pose stack off identity, and, after more ticks, the
 * camera handler changes the camera matrix.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import dev.misalin.desertlab.client.mixin.ConsumptionArmsMixin;
import dev.misalin.desertlab.client.mixin.ConsumptionHandMixin;
import dev.misalin.desertlab.client.mixin.TripCameraMixin;
import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_630;
import net.minecraft.class_742;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The mixins cannot be applied by the stand-in: their handlers are called as the game's renderer would. */
class AnimationTest {
    /**
     * Empty concrete subclasses so the mixin classes can be instantiated for the reflective calls.
     */
    static final class Arms extends ConsumptionArmsMixin {}
    static final class Hand extends ConsumptionHandMixin {}
    static final class Camera extends TripCameraMixin {}

    /**
     * Searches only owner's declared methods by name and invokes the first match on mixin after
     * opening access; an unknown name throws NoSuchMethodException, and with overloads the pick
     * would depend on reflection order.
     */
    private static Object call(Object mixin, Class<?> owner, String name, Object... args) throws Exception {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(mixin, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    void consumingRaisesTheArmPosesTheHandAndTripsTheCamera() throws Exception {
        Lab lab = new Lab();
        class_1799 joint = Lab.stack("rolled_cannabis", 1);
        // The stack carries batch quality 80 and product CANNABIS before it is used.
        joint.method_57379(ModContent.BATCH, new BatchData(UUID.randomUUID(), 80));
        joint.method_57379(ModContent.PRODUCT, ProductType.CANNABIS);
        lab.hold(joint);
        lab.player.interactItem(class_1268.field_5808);
        lab.server.tick(8);
        class_742 client = class_310.method_1551().field_1724;
        CallbackInfo info = new CallbackInfo("test", false);

        Arms arms = new Arms();
        // Both model parts must exist before the handler writes angles into them.
        arms.field_3401 = new class_630(Map.of());
        arms.field_27433 = new class_630(Map.of());
        call(arms, ConsumptionArmsMixin.class, "desert$raiseHand", (class_1309) client, 0f, 0f, 0f, 0f, 0f, info);
        // The raised pitch must be -1.48, give or take 0.03.
        assertEquals(-1.48F, arms.field_3401.field_3654, 0.03F);

        class_4587 hand = new class_4587();
        call(new Hand(), ConsumptionHandMixin.class, "desert$handPose", client, 0f, 0f, class_1268.field_5808, 0f, client.method_6030(), 0f, hand, (class_4597) null, 0, info);
        assertNotEquals(new Matrix4f(), hand.method_23760().method_23761());

        // Forty more ticks pass before the camera handler is called with 0.5 as its float
        // argument.
        lab.server.tick(40);
        class_4587 camera = new class_4587();
        call(new Camera(), TripCameraMixin.class, "desert$tripCamera", camera, 0.5f, info);
        assertNotEquals(new Matrix4f(), camera.method_23760().method_23761());
    }
}
