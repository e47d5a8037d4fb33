// Stand-in for the game: an integrated server with one flat overworld; each tick also ticks the client.
package net.minecraft.server;

import java.util.UUID;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 players = new class_3324();
    private int ticks;

    public MinecraftServer() { overworld = new class_3218(this); }

    public class_3218 method_30002() { return overworld; }
    public class_3324 method_3760() { return players; }
    public int method_3780() { return ticks; }

    /** Host: a player joins with the client, standing on the floor at the world's centre. */
    public class_3222 join(String name) {
        class_3222 player = new class_3222(this, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
        players.method_14571().add(player);
        class_310.method_1551().connect(this, player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), new PacketSender() {}, this);
        return player;
    }

    /** Host: the player leaves; the client disconnects. */
    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
        players.method_14571().remove(player);
        class_310.method_1551().disconnect();
    }

    /** Host: one server tick, then one client tick. */
    public void tick() {
        ticks++;
        overworld.tick();
        for (class_3222 player : players.method_14571().toArray(new class_3222[0])) player.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        // This client tick runs on the caller's thread, in lockstep, unlike the game, whose client
        // ticks on its own thread.
        class_310.method_1551().tick();
    }

    public void tick(int count) { for (int i = 0; i < count; i++) tick(); }
}
