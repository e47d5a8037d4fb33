// Stand-in for Fabric API: armour renderers by item; renderPart records what it drew.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import net.minecraft.*;

public interface ArmorRenderer {
    Map<class_1792, ArmorRenderer> RENDERERS = new HashMap<>();
    List<Drawn> DRAWN = new ArrayList<>();

    void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, class_1304 slot, int light, class_572<class_1309> contextModel);

    static void register(ArmorRenderer renderer, class_1935... items) {
        for (class_1935 item : items) if (RENDERERS.putIfAbsent(item.method_8389(), renderer) != null) throw new IllegalArgumentException("a second armour renderer for " + item);
    }
    static ArmorRenderer get(class_1792 item) { return RENDERERS.get(item); }

    /**
     * Ignores matrices, vertexConsumers, light and stack and draws nothing, whereas Fabric's
     * renderPart renders the model with the texture.
     */
    static void renderPart(class_4587 matrices, class_4597 vertexConsumers, int light, class_1799 stack, class_572<class_1309> model, class_2960 texture) {
        List<String> parts = new ArrayList<>();
        String[] names = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
        for (int i = 0; i < 7; i++) {
            class_630 part = model.parts().get(i);
            if (!part.field_3665) continue;
            if (!part.field_38456) parts.add(names[i]);
            part.children().forEach((name, child) -> { if (child.field_3665) parts.add(name); });
        }
        DRAWN.add(new Drawn(texture, parts));
    }

    record Drawn(class_2960 texture, List<String> parts) {}
}
