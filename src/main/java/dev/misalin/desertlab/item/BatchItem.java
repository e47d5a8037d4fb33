/*
 * Defines the item class shared by every batch stage, but only the packed_batch id that carries
 * both batch and product components can be used. Use goes through the usual steps: method_7836
 * checks the cooldown on the server and starts use, method_7852 reports each tick to
 * ConsumptionFeedback, and method_7861 applies the effect and consumes one item. The duration of
 * use comes from ConsumptionStyle, with 32 ticks when the style is NONE.
 */
package dev.misalin.desertlab.item;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.consumption.ConsumptionFeedback;
import dev.misalin.desertlab.consumption.ConsumptionStyle;
import dev.misalin.desertlab.effect.PlayerEffects;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** A laboratory batch; only the packed kind is consumed. */
public class BatchItem extends class_1792 {
    /**
     * The registry path this item was created with. It selects the tooltip and decides whether the
     * item is consumable.
     */
    private final String id;

    public BatchItem(String id) {
        super(new class_1792.class_1793());
        this.id = id;
    }

    /**
     * All three conditions are needed: other batch stages never qualify, and a packed stack
     * missing either component does nothing when used.
     */
    private boolean consumable(class_1799 stack) {
        return id.equals("packed_batch") && stack.method_57824(ModContent.BATCH) != null && stack.method_57824(ModContent.PRODUCT) != null;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines, class_1836 flag) {
        ItemDescriptions.append(id, lines);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!consumable(stack)) return class_1271.method_22430(stack);
        if (player instanceof class_3222 server && !PlayerEffects.canUse(server)) {
            player.method_7353(class_2561.method_43470("Эффект ещё действует: повтор пока недоступен."), true);
            return class_1271.method_22431(stack);
        }
        // Use is started before feedback begins, so ConsumptionFeedback.begin sees a player that
        // is already using the stack.
        player.method_6019(hand);
        ConsumptionFeedback.begin(player, stack);
        return class_1271.method_22428(stack);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        ConsumptionStyle style = ConsumptionStyle.of(stack);
        // With no style, use lasts 32 ticks. Otherwise the style's own tick count is used.
        return style == ConsumptionStyle.NONE ? 32 : style.ticks();
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remaining) {
        ConsumptionFeedback.tick(entity, stack, remaining);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        if (!consumable(stack) || !(entity instanceof class_3222 player)) return stack;
        BatchData batch = stack.method_57824(ModContent.BATCH);
        ProductType product = stack.method_57824(ModContent.PRODUCT);
        if (!PlayerEffects.apply(player, product, batch.quality())) return stack;
        ConsumptionFeedback.finish(player, stack);
        // One item is removed only when method_56992 is false for the player. Otherwise the stack
        // is left whole.
        if (!player.method_56992()) stack.method_7934(1);
        return stack;
    }
}
