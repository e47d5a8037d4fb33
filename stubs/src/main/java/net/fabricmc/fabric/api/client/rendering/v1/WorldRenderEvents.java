// Stand-in for Fabric API: world rendering events each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<End> END = Event.create(listeners -> context -> { for (End l : listeners) l.onEnd(context); });
    public interface End { void onEnd(WorldRenderContext context); }
    public interface WorldRenderContext {}
    private WorldRenderEvents() {}
}
