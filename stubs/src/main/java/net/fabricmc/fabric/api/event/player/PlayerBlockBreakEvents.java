// Stand-in for Fabric API: block break events.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

public final class PlayerBlockBreakEvents {
    public static final Event<Before> BEFORE = Event.create(listeners -> (world, player, pos, state, entity) -> {
        for (Before l : listeners) if (!l.beforeBlockBreak(world, player, pos, state, entity)) return false;
        return true;
    });
    public interface Before { boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity); }
    private PlayerBlockBreakEvents() {}
}
