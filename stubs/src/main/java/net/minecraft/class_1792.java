// Stand-in for the game: an item with its settings and the hooks the game calls.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final int maxCount, maxDamage;

    public class_1792(class_1793 settings) { maxDamage = settings.maxDamage; maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount; }

    @Override public class_1792 method_8389() { return this; }
    public int method_7882() { return maxCount; }
    public int maxDamage() { return maxDamage; }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) { return class_1271.method_22430(player.method_5998(hand)); }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    public int method_7881(class_1799 stack, class_1309 user) { return 0; }
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {}
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7876()); }
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    /**
     * The reach is fixed at 5 blocks, whereas the game uses the player's block interaction range.
     */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluids) {
        return world.raycast(player.method_33571(), player.method_5720(), 5.0, fluids != class_3959.class_242.field_1348);
    }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        int maxCount = 64, maxDamage;
        public class_1793 method_7889(int count) { maxCount = count; return this; }
        public class_1793 method_7895(int damage) { maxDamage = damage; return this; }
    }

    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {};
    }
}
