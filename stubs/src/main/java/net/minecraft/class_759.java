// Stand-in for the game: the first-person item renderer, here only the target of the mod's hand-pose mixin.
package net.minecraft;

public class class_759 {
    /**
     * This stub's body is empty, so nothing is drawn, unlike the game, which renders the held item
     * here.
     */
    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {}
}
