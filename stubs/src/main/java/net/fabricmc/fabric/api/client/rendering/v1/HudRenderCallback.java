// Stand-in for Fabric API: HUD drawing each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = Event.create(listeners -> (graphics, delta) -> { for (HudRenderCallback l : listeners) l.onHudRender(graphics, delta); });
    void onHudRender(class_332 graphics, float tickDelta);
}
