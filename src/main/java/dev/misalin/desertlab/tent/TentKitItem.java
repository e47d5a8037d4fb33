/*
 * Deploys a tent from the kit when used on a block: on the server it asks TentService.deploy to
 * build around the position above the clicked one. On success it consumes one kit and sends a
 * placement message; on failure it explains the site requirements and leaves the stack untouched.
 */
package dev.misalin.desertlab.tent;

import dev.misalin.desertlab.item.ItemDescriptions;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public final class TentKitItem extends class_1792 {

    public TentKitItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines, class_1836 flag) {
        ItemDescriptions.append("tent_kit", lines);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Off the server level the use is reported as field_5812 without building, so deployment
        // happens once, server side.
        if (!(context.method_8045() instanceof class_3218 level)) return class_1269.field_5812;
        class_1657 player = context.method_8036();
        if (player == null || !player.method_7294()) return class_1269.field_5814;
        // The tent floor sits one block above the clicked block.
        class_2338 floor = context.method_8037().method_10084();
        // deploy returns false when the site fails its checks, and each position is checked
        // through method_8505 for this player.
        if (!TentService.deploy(level, floor, pos -> level.method_8505(player, pos))) {
            player.method_7353(class_2561.method_43470("Нужны площадка 7×7, 5 блоков воздуха и свободное место для терминала с севера. Уберите существ и предметы."), true);
            return class_1269.field_5814;
        }
        // The kit is kept when the player's field_7477 ability flag is set.
        if (!player.method_31549().field_7477) context.method_8041().method_7934(1);
        player.method_7353(class_2561.method_43470("Палатка развёрнута. Вход с севера. Терминал — слева, на втором блоке. Подробности — в руководстве лаборатории."), false);
        return class_1269.field_21466;
    }
}
