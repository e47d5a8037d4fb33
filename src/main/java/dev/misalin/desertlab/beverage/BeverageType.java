/*
 * Lists the drinks, each with a display label, a strength from 1 to 4 and a colour, and builds
 * item names from a drink and a production stage. of() reverses this by testing a stack against
 * each drink's item for the stage in declaration order, returning null when nothing matches.
 */
package dev.misalin.desertlab.beverage;

import dev.misalin.desertlab.registry.ModContent;

import net.minecraft.class_1799;

public enum BeverageType {
    BEER("beer", "Пиво", 1, 0xC69136), WINE("wine", "Вино", 2, 0x872F56), CIDER("cider", "Сидр", 1, 0xC5A550), VODKA(
            "vodka", "Водка", 4, 0xB9D8D9), BRANDY("brandy", "Коньяк", 4, 0xA95629), WHISKEY("whiskey", "Виски", 4,
            0xC17B2F), RUM("rum", "Ром", 4, 0x75442E), GIN("gin", "Джин", 3, 0x619D8B);
    private final String id;
    private final String label;
    private final int strength;
    private final int color;

    BeverageType(String id, String label, int strength, int color) {
        this.id = id;
        this.label = label;
        this.strength = strength;
        this.color = color;
    }

    public String id() {
        return id;
    }

    public String label() {
        return label;
    }

    public int strength() {
        return strength;
    }

    public int color() {
        return color;
    }

    /**
     * Strength 3 or more: gin and the four strength-4 spirits. Beer, wine and cider are weak.
     */
    public boolean strong() {
        return strength >= 3;
    }

    /**
     * For example, rum at stage aged gives aged_rum, and an empty stage gives rum.
     */
    public String item(String stage) {
        return stage.isEmpty() ? id : stage + "_" + id;
    }

    public static BeverageType of(class_1799 stack, String stage) {
        for (BeverageType type : values()) {
            // refined and aged stages exist only for strong beverages
            if ((stage.equals("refined") || stage.equals("aged")) && !type.strong()) continue;
            if (stack.method_31574(ModContent.item(type.item(stage)))) return type;
        }
        return null;
    }
}
