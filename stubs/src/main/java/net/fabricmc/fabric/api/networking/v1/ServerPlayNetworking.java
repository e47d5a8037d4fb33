// Stand-in for Fabric API: sends payloads to a player's client through their codec, as a connection would.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        // The player argument is ignored: this gives true whenever a local client player and a
        // receiver exist, while Fabric checks that player's own connection.
        return class_310.method_1551().field_1724 != null && ClientPlayNetworking.hasReceiver(type);
    }

    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9154<class_8710> type = (class_8710.class_9154<class_8710>) payload.method_56479();
        class_9139<? super class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(type);
        if (codec == null) throw new IllegalArgumentException("Payload type " + type + " is not registered");
        if (!canSend(player, type)) return;
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        buf.flip();
        ClientPlayNetworking.deliver(type, codec.decode(buf));
    }
    private ServerPlayNetworking() {}
}
