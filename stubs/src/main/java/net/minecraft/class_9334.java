// Stand-in for the game: the vanilla data components the mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", "custom_data"),
            class_9331.<class_9279>method_57873().method_57881(class_9279.CODEC).method_57882(class_9135.method_56368(class_9279.CODEC)).method_57880());
    /**
     * Given no packet codec here, unlike the game's custom model data component.
     */
    public static final class_9331<class_9280> field_49637 = class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", "custom_model_data"),
            class_9331.<class_9280>method_57873().method_57881(Codec.INT.xmap(class_9280::new, class_9280::comp_2379)).method_57880());
    private class_9334() {}
}
