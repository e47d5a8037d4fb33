// Stand-in for the game: the client's interaction manager; button clicks go to the server menu.
package net.minecraft;

public final class class_636 {
    private final class_310 client;
    class_636(class_310 client) { this.client = client; }
    public void method_2900(int syncId, int buttonId) {
        class_3222 player = client.serverPlayer();
        if (player != null && player.field_7512.field_7763 == syncId && player.field_7512.method_7604(player, buttonId)) player.field_7512.method_7623();
        client.syncMenu();
    }
}
