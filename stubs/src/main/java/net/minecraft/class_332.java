// Stand-in for the game: the draw context, painting into an image; it also keeps the texts drawn.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class class_332 {
    private final class_310 client;
    private final Graphics2D g;
    private final class_4587 matrices = new class_4587();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private final List<String> texts = new ArrayList<>();

    public class_332(class_310 client, BufferedImage image) {
        this.client = client;
        g = image == null ? null : image.createGraphics();
        if (g != null) g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
    }

    public List<String> texts() { return texts; }
    public class_4587 method_51448() { return matrices; }
    public int method_51421() { return class_310.WIDTH; }
    public int method_51443() { return class_310.HEIGHT; }
    /**
     * Only the translation of the top matrix is applied, so scale and rotation are ignored; the
     * game transforms by the whole matrix.
     */
    private int tx() { return (int) matrices.method_23760().method_23761().m30(); }
    private int ty() { return (int) matrices.method_23760().method_23761().m31(); }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (g == null) return;
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2) + tx(), Math.min(y1, y2) + ty(), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        int ax = x + tx(), ay = y + ty();
        Rectangle clip = scissors.peek();
        if (clip == null || clip.contains(ax, ay)) texts.add(text);
        if (g != null) {
            if (shadow) { g.setColor(new Color(0xFF000000 | (color & 0xFCFCFC) >> 2, true)); drawString(text, ax + 1, ay + 1); }
            g.setColor(new Color(color | (color >>> 24 == 0 ? 0xFF000000 : 0), true));
            drawString(text, ax, ay);
        }
        return x + font.method_1727(text);
    }

    private void drawString(String text, int x, int y) {
        try {
            g.drawString(text, x, y + 8);
        } catch (Error | RuntimeException noFonts) {
            g.fillRect(x, y + 2, text.length() * 5, 5);
        }
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) { return method_51433(font, text.getString(), x, y, color, shadow); }
    public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) { return method_51433(font, text.text(), x, y, color, shadow); }
    public void method_27534(class_327 font, class_2561 text, int cx, int y, int color) { method_25300(font, text.getString(), cx, y, color); }
    public void method_25300(class_327 font, String text, int cx, int y, int color) { method_51433(font, text, cx - font.method_1727(text) / 2, y, color, true); }

    public void method_51445(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // Items are drawn as a square tinted from the id's hash with the path's first letter, not
        // as the item's model.
        method_25294(x, y, x + 16, y + 16, 0xFF000000 | (id == null ? 0x808080 : id.hashCode() & 0xFFFFFF));
        if (g != null) { g.setColor(Color.WHITE); drawString(id == null ? "?" : id.method_12832().substring(0, 1).toUpperCase(), x + tx() + 5, y + ty() + 3); }
    }

    public void method_51446(class_327 font, class_1799 stack, int x, int y) {
        tooltip(font, stack.method_7950(class_1792.class_9635.field_51353, client.field_1724, class_1836.field_41169), x, y);
    }
    public void method_51438(class_327 font, class_2561 text, int x, int y) { tooltip(font, List.of(text), x, y); }

    private void tooltip(class_327 font, List<class_2561> lines, int x, int y) {
        int width = 0;
        for (class_2561 line : lines) width = Math.max(width, font.method_1727(line.getString()));
        int left = x + 12, top = y - 12;
        method_25294(left - 3, top - 3, left + width + 3, top + lines.size() * 10 + 1, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) method_51433(font, lines.get(i).getString(), left, top + i * 10, 0xFFFFFFFF, true);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // A nested scissor replaces the outer one here; the game intersects it with the scissor
        // already on the stack.
        Rectangle clip = new Rectangle(x1 + tx(), y1 + ty(), x2 - x1, y2 - y1);
        scissors.push(clip);
        if (g != null) g.setClip(clip);
    }
    public void method_44380() {
        scissors.pop();
        if (g != null) g.setClip(scissors.peek());
    }
}
