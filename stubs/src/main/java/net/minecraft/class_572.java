// Stand-in for the game: the humanoid model that armour is drawn on.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> {
    public final class_630 field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397;

    public class_572(class_630 root) {
        field_3398 = root.method_32086("head");
        field_3394 = root.method_32086("hat");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    /**
     * Ignores dilation and pivotOffsetY and adds no cuboids to any part, whereas the game's
     * version builds cuboids sized by the dilation and shifts pivots by the offset.
     */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_arm", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("right_leg", class_5606.method_32108(), class_5603.field_27701);
        root.method_32117("left_leg", class_5606.method_32108(), class_5603.field_27701);
        return data;
    }

    public List<class_630> parts() { return List.of(field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397); }
    public void method_2818(class_572<T> other) { for (int i = 0; i < 7; i++) other.parts().get(i).method_17138(parts().get(i)); }
    public void method_2805(boolean visible) { for (class_630 part : parts()) part.field_3665 = visible; }
    /**
     * Only the head turns here, whereas the game's version also swings the arms and legs from the
     * limb angles.
     */
    public void method_17087(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        field_3398.field_3675 = (float) Math.toRadians(headYaw);
        field_3398.field_3654 = (float) Math.toRadians(headPitch);
    }
}
