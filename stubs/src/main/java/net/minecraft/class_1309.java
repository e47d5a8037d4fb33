// Stand-in for the game: a living entity with health, effects, attributes and item use.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    protected float health = 20f;
    protected final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    protected class_1799 activeItem = class_1799.field_8037;
    protected class_1268 activeHand = class_1268.field_5808;
    protected int useTimeLeft;

    protected class_1309(class_1937 world) { super(world); }

    public abstract class_1799 method_6118(class_1304 slot);
    public abstract void method_5673(class_1304 slot, class_1799 stack);

    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
    /**
     * Always returns the same fixed arm, whereas the game's players take their main arm from a
     * setting.
     */
    public class_1306 method_6068() { return class_1306.field_6183; }

    public float method_6032() { return health; }
    public void method_6033(float value) { health = Math.clamp(value, 0f, method_6063()); }
    /**
     * Fixed at 20 here, while the game reads maximum health from the entity's max-health
     * attribute, so health can never be raised above 20 in this stub.
     */
    public float method_6063() { return 20f; }
    @Override public boolean method_5805() { return !removed && health > 0; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The whole amount comes off health with no armour, resistance, hurt cooldown or damage
        // events, all of which the game applies before health changes.
        if (!method_5805() || amount <= 0) return false;
        health = Math.max(0f, health - amount);
        if (health <= 0 && world != null && !world.field_9236) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        return true;
    }

    /**
     * Always replaces any effect of the same type and returns true, whereas the game merges with
     * an existing effect and can refuse one the entity cannot have.
     */
    public boolean method_6092(class_1293 effect) { effects.put(effect.method_5579(), effect); return true; }
    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public Collection<class_1293> method_6026() { return effects.values(); }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        if (!class_5134.all().contains(attribute)) return null;
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeItem = stack;
        activeHand = hand;
        useTimeLeft = stack.method_7935(this);
    }
    public boolean method_6115() { return !activeItem.method_7960(); }
    public class_1799 method_6030() { return activeItem; }
    public class_1268 method_6058() { return activeHand; }
    public int method_6014() { return useTimeLeft; }
    public void method_6021() { activeItem = class_1799.field_8037; useTimeLeft = 0; }

    /** One tick of status effects and item use. */
    protected void tickLiving() {
        effects.values().removeIf(effect -> !effect.tick());
        if (!activeItem.method_7960()) {
            class_1799 held = method_5998(activeHand);
            if (held != activeItem && !class_1799.method_31577(held, activeItem)) { method_6021(); return; }
            activeItem = held;
            activeItem.method_7909().method_7852(world, this, activeItem, useTimeLeft);
            if (--useTimeLeft <= 0) {
                class_1799 result = activeItem.method_7909().method_7861(activeItem, world, this);
                if (result != activeItem) method_6122(activeHand, result);
                method_6021();
            }
        }
    }
}
