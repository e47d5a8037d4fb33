/*
 * Adds one tooltip line, read from the language file, for the item id it is given. The line is
 * added only when the current language has the key tooltip.desert.<id>, so items without a
 * description get no line instead of a raw key.
 */
package dev.misalin.desertlab.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2477;
import net.minecraft.class_2561;

/** Adds an item's description line from the language file. */
public final class ItemDescriptions {
    public static void append(String id, List<class_2561> lines) {
        String key = "tooltip.desert." + id;
        if (class_2477.method_10517().method_4678(key)) lines.add(class_2561.method_43471(key).method_27692(class_124.field_1080));
    }

    private ItemDescriptions() {
    }
}
