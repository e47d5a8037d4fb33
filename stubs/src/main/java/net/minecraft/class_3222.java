// Stand-in for the game: a player on the server, with the host's input methods.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    private final String name;
    private final List<class_2561> messages = new ArrayList<>();
    private int syncIds;

    public class_3222(MinecraftServer server, UUID id, String name) {
        super(server.method_30002());
        field_13995 = server;
        uuid = id;
        this.name = name;
        method_5814(0.5, 64, 0.5);
    }

    public String name() { return name; }
    /**
     * Overlay messages land in the same list as chat ones; the game shows overlay messages above
     * the hotbar instead of in chat.
     */
    @Override public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
    /** Host: the texts this player received, oldest first. */
    public List<class_2561> messages() { return messages; }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != field_7498) method_7346();
        syncIds = syncIds % 100 + 1;
        class_1703 menu = factory.createMenu(syncIds, method_31548(), this);
        if (menu == null) return OptionalInt.empty();
        field_7512 = menu;
        class_310.method_1551().openMenu(menu, factory.method_5476());
        return OptionalInt.of(syncIds);
    }

    @Override
    public void method_7346() {
        // The menu's own on-close hook is never called here, so nothing it would do on close, such
        // as dropping the held stack, happens, unlike the game.
        field_7512 = field_7498;
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        client.field_1724.field_7512 = client.field_1724.field_7498;
        client.method_1507(null);
    }

    public void tick() { tickPlayer(); if (field_7512 != field_7498 && !field_7512.method_7597(this)) method_7346(); }

    /** Host: right click on a block face with a hand, in the game's order. */
    public class_1269 interactBlock(class_1268 hand, class_2338 pos, class_2350 side) {
        class_1799 stack = method_5998(hand);
        class_3965 hit = new class_3965(pos.method_46558().method_1031(side.method_10148() * 0.5, side.method_10164() * 0.5, side.method_10165() * 0.5), side, pos, false);
        class_2680 state = world.method_8320(pos);
        boolean bypass = method_5715() && (!method_6047().method_7960() || !method_6079().method_7960());
        if (!bypass) {
            class_9062 result = state.method_26204().method_55765(stack, state, world, pos, this, hand, hit);
            if (result.method_55645()) return result.method_55643();
            if (result == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 used = state.method_26204().method_55766(state, world, pos, this, hit);
                if (used.method_23665()) return used;
            }
        }
        if (!stack.method_7960() && !method_7357().method_7904(stack.method_7909())) {
            class_1269 used = stack.method_7909().method_7884(new class_1838(this, hand, hit));
            if (used.method_23665()) return used;
        }
        return interactItem(hand);
    }

    /** Host: right click in the air with a hand. */
    public class_1269 interactItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        class_1271<class_1799> result = stack.method_7909().method_7836(world, this, hand);
        if (result.method_5466() != stack) method_6122(hand, result.method_5466());
        return result.method_5467();
    }

    /** Host: the player breaks a block. */
    public boolean breakBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, this, pos, state, world.method_8321(pos))) return false;
        // Only the BEFORE event fires; the block becomes air with no drops, no break hooks and no
        // AFTER or CANCELED event, all of which the game's block breaking runs.
        return world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public void setSneaking(boolean value) { sneaking = value; }
    public void moveTo(double nx, double ny, double nz, float newYaw, float newPitch) { method_5814(nx, ny, nz); yaw = newYaw; pitch = newPitch; }
}
