/*
 * Opens the field guide on the player's client by sending a GuidePayload with a chapter number.
 * Using the book in the air opens chapter 0. Using it on a block from this mod opens the chapter
 * that GuideContent.index resolves from that block's path. The server decides the chapter, and the
 * client only receives it.
 */
package dev.misalin.desertlab.item;

import dev.misalin.desertlab.Desert;
import dev.misalin.desertlab.guide.GuideContent;
import dev.misalin.desertlab.network.LabNetworking;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** Opens the field guide; on one of the mod's blocks, at that block's chapter. */
public final class GuideBookItem extends class_1792 {
    public GuideBookItem() {
        // The book stacks to at most one per slot.
        super(new class_1792.class_1793().method_7889(1));
    }

    /**
     * Sends only from the server side, and only when the client has registered the guide payload
     * type. In any other case the call does nothing.
     */
    private static void open(class_1657 player, int chapter) {
        if (player instanceof class_3222 server && ServerPlayNetworking.canSend(server, LabNetworking.GuidePayload.TYPE)) {
            ServerPlayNetworking.send(server, new LabNetworking.GuidePayload(chapter));
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        open(player, 0);
        return class_1271.method_29237(player.method_5998(hand), level.field_9236);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // The clicked block's registry id gives both the namespace check and the path passed to
        // GuideContent.index.
        class_2960 block = class_7923.field_41175.method_10221(context.method_8045().method_8320(context.method_8037()).method_26204());
        // Blocks from other namespaces, or a use with no player, pass through so that normal block
        // interaction continues.
        if (!block.method_12836().equals(Desert.MOD_ID) || context.method_8036() == null) return class_1269.field_5811;
        // For example, a generator block resolves to chapter 1, and a vent_duct block resolves
        // through the air filter pictures to chapter 2.
        open(context.method_8036(), GuideContent.index(block.method_12832()));
        return class_1269.method_29236(context.method_8045().field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines, class_1836 flag) {
        ItemDescriptions.append("guide_book", lines);
    }
}
