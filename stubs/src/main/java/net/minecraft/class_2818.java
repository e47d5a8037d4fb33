// Stand-in for the game: a chunk column, a view of the world's block entities in it.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2818 {
    private final class_1937 world;
    private final int x, z;
    class_2818(class_1937 world, int x, int z) { this.world = world; this.x = x; this.z = z; }
    public Map<class_2338, class_2586> method_12214() {
        Map<class_2338, class_2586> found = new LinkedHashMap<>();
        world.data.blockEntities.forEach((pos, entity) -> { if (pos.method_10263() >> 4 == x && pos.method_10260() >> 4 == z) found.put(pos, entity); });
        return found;
    }
}
