/*
 * Offsets and rotates the pose stack for an item while it is being consumed, following a motion
 * curve chosen by the item's ConsumptionStyle. apply returns early unless the player is using an
 * item in this hand and the style is not NONE. It then turns elapsed use time into a progress
 * fraction and picks a mirror sign from the hand and the player's main arm. applyPose translates
 * and rotates by the Pose that ConsumptionMotion returns for that style and progress.
 */
package dev.misalin.desertlab.client.consumption;

import dev.misalin.desertlab.consumption.ConsumptionMotion;
import dev.misalin.desertlab.consumption.ConsumptionStyle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public final class ConsumptionAnimations {
    private ConsumptionAnimations() {
    }

    public static void apply(class_1309 player, class_1799 stack, class_1268 hand, float partialTick, class_4587 poses) {
        if (!player.method_6115() || player.method_6058() != hand) return;
        ConsumptionStyle style = ConsumptionStyle.of(stack);
        if (style == ConsumptionStyle.NONE) return;
        // Clamped to at least 1 so the division below cannot divide by zero when the stack reports
        // a use duration of 0.
        float duration = Math.max(1.0F, stack.method_7935(player));
        // Elapsed ticks are the full duration minus the player's method_6014 count, plus the
        // partial tick; e.g. duration 32, count 8 and partialTick 0.5 give 24.5 / 32 ≈ 0.77.
        float progress = ((stack.method_7935(player) - player.method_6014()) + partialTick) / duration;
        // Mirror the pose for the arm that actually holds the item
        int arm = hand == class_1268.field_5808
            ? (player.method_6068() == class_1306.field_6183 ? 1 : -1)
            : (player.method_6068() == class_1306.field_6183 ? -1 : 1);
        applyPose(style, progress, arm, poses);
    }

    public static void applyPose(ConsumptionStyle style, float progress, int sign, class_4587 poses) {
        // The style's ordinal selects the curve, so reordering ConsumptionStyle constants changes
        // which motion each style gets.
        ConsumptionMotion.Pose pose = ConsumptionMotion.pose(style.ordinal(), progress);
        // Only x, yaw and roll are multiplied by sign, which mirrors the pose side to side while
        // leaving height, depth and pitch unchanged.
        poses.method_46416(sign * pose.x(), pose.y(), pose.z());
        poses.method_22907(class_7833.field_40714.rotationDegrees(pose.pitch()));
        poses.method_22907(class_7833.field_40716.rotationDegrees(sign * pose.yaw()));
        poses.method_22907(class_7833.field_40718.rotationDegrees(sign * pose.roll()));
    }
}
