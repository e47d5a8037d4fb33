// Stand-in for the game: the text renderer, a fixed 6-pixel font.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_327 {
    public final int field_2000 = 9;

    /**
     * Every character counts as 6 pixels, while the game measures each glyph's own advance.
     */
    public int method_1727(String text) { return text == null ? 0 : text.length() * 6; }
    public String method_27523(String text, int width) { int chars = Math.max(0, width / 6); return text.length() <= chars ? text : text.substring(0, chars); }

    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && method_1727(line + " " + word) > width) { lines.add(new class_5481(line.toString())); line.setLength(0); }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            lines.add(new class_5481(line.toString()));
        }
        return lines;
    }
}
