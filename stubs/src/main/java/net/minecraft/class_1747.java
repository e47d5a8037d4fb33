// Stand-in for the game: the item that places a block.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    private static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) { super(settings); this.block = block; BLOCK_ITEMS.put(block, this); }

    static class_1792 itemOf(class_2248 block) { return BLOCK_ITEMS.getOrDefault(block, class_1802.field_8162); }
    @Override public String method_7876() { return block.method_9518().key(); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context);
        class_1937 world = placement.method_8045();
        class_2338 pos = placement.method_8037();
        class_2680 there = world.method_8320(pos);
        // Only air or a fluid can be replaced, whereas the game asks the existing state whether it
        // may be replaced (tall grass, for example) and also checks entity collision and plays a
        // place sound.
        if (!there.method_26215() && !there.method_26227().method_15771()) return class_1269.field_5814;
        class_2680 state = block.method_9605(placement);
        if (state == null || !state.method_26184(world, pos)) return class_1269.field_5814;
        world.method_8652(pos, state, 11);
        class_2680 placed = world.method_8320(pos);
        if (placed.method_27852(block)) block.method_9567(world, pos, placed, placement.method_8036(), placement.method_8041());
        class_1657 player = placement.method_8036();
        if (player == null || !player.method_56992()) placement.method_8041().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }
}
