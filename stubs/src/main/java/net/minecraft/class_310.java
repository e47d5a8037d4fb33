// Stand-in for the game: the client, without graphics card, sound device or network; HUD and screens paint into images.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    /**
     * Screens always get this fixed size, while the game gives them the window's scaled size,
     * which changes with the window and the GUI scale.
     */
    public static final int WIDTH = 427, HEIGHT = 240;
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_636 field_1761 = new class_636(this);
    public final class_702 field_1713 = new class_702();
    public class_437 field_1755;
    private final class_1144 sounds = new class_1144();
    private final class_1060 textures = new class_1060();
    private final class_3300 resources = new class_3300() {};
    private final class_276 framebuffer = new class_276();
    private final class_1041 window = new class_1041();
    private class_3222 serverPlayer;
    private boolean paused;

    public static class_310 method_1551() { return INSTANCE; }

    /**
     * A null screen just clears the open screen, even with no world loaded; the game shows its
     * title screen in that case.
     */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }
    public boolean method_1493() { return paused; }
    public void setPaused(boolean value) { paused = value; }
    public class_1144 method_1483() { return sounds; }
    public class_1060 method_1531() { return textures; }
    public class_3300 method_1478() { return resources; }
    public class_276 method_1522() { return framebuffer; }
    public class_1041 method_22683() { return window; }
    public void execute(Runnable task) { task.run(); }
    class_3222 serverPlayer() { return serverPlayer; }

    public void connect(MinecraftServer server, class_3222 player) {
        if (field_1724 != null) disconnect();
        field_1687 = new class_638(server.method_30002());
        field_1724 = new class_746(field_1687);
        serverPlayer = player;
        field_1724.follow(player);
    }

    public void disconnect() {
        if (field_1724 == null) return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), this);
        method_1507(null);
        field_1724 = null;
        field_1687 = null;
        serverPlayer = null;
        field_1713.clear();
    }

    void openMenu(class_1703 serverMenu, class_2561 title) {
        if (field_1724 == null || serverMenu.method_17358() == null) return;
        class_1703 menu = serverMenu.method_17358().create(serverMenu.field_7763, field_1724.method_31548());
        field_1724.field_7512 = menu;
        syncMenu();
        method_1507(class_3929.create(serverMenu.method_17358(), menu, field_1724.method_31548(), title));
    }

    /** Copies the server menu's properties and slot stacks into the client menu, as the game's sync does. */
    void syncMenu() {
        if (field_1724 == null || serverPlayer == null) return;
        field_1724.follow(serverPlayer);
        class_1703 server = serverPlayer.field_7512, client = field_1724.field_7512;
        if (server == serverPlayer.field_7498 || client == field_1724.field_7498 || server.field_7763 != client.field_7763) return;
        for (int i = 0; i < Math.min(server.propertyCount(), client.propertyCount()); i++) client.method_7606(i, server.property(i));
        for (int i = 0; i < Math.min(server.field_7761.size(), client.field_7761.size()); i++) client.field_7761.get(i).method_53512(server.field_7761.get(i).method_7677().method_7972());
    }

    /** One client tick, after each server tick. */
    public void tick() {
        if (field_1724 != null) syncMenu();
        field_1713.tick();
        sounds.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        // Each tick also draws one frame with no image, so the HUD and screen callbacks run but
        // nothing is painted; the game draws frames apart from ticks, with a real partial tick.
        frame(new class_332(this, null));
    }

    private void frame(class_332 graphics) {
        if (field_1687 != null) WorldRenderEvents.END.invoker().onEnd(new WorldRenderEvents.WorldRenderContext() {});
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, 0f);
        if (field_1755 != null) field_1755.method_25394(graphics, -1, -1, 0f);
    }

    /** Host: paints the HUD and the open screen into a PNG; returns the texts that were drawn. */
    public List<String> screenshot(Path file) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        class_332 graphics = new class_332(this, image);
        graphics.method_25294(0, 0, WIDTH, HEIGHT, 0xFF6E8FB5);
        frame(graphics);
        try {
            if (file != null) ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return graphics.texts();
    }

    public boolean click(double x, double y) { return field_1755 != null && field_1755.method_25402(x, y, 0); }
    public boolean scroll(double x, double y, double amount) { return field_1755 != null && field_1755.method_25401(x, y, 0, amount); }
    public boolean key(int key) { return field_1755 != null && field_1755.method_25404(key, 0, 0); }
    /** Host: a resource reload, which runs the reload listeners. */
    public void reloadResources() { ResourceManagerHelper.get(class_3264.field_14188).reload(resources); }
}
