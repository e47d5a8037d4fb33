// Stand-in for the game: the client's own player, kept in step with the server player.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_638 world) { super(world); }

    /**
     * Copies state straight from the server player; the game's client player gets it from packets
     * and input.
     */
    void follow(class_3222 server) {
        method_5814(server.method_23317(), server.method_23318(), server.method_23321());
        yaw = server.method_36454();
        pitch = server.method_36455();
        sneaking = server.method_5715();
        uuid = server.method_5667();
        health = server.method_6032();
        method_31549().field_7477 = server.method_31549().field_7477;
        effects.clear();
        for (class_1293 effect : server.method_6026()) effects.put(effect.method_5579(), new class_1293(effect));
        for (int i = 0; i < method_31548().method_5439(); i++) method_31548().method_5447(i, server.method_31548().method_5438(i).method_7972());
        method_31548().field_7545 = server.method_31548().field_7545;
        activeHand = server.method_6058();
        activeItem = server.method_6115() ? method_5998(activeHand) : class_1799.field_8037;
        useTimeLeft = server.method_6014();
    }
}
