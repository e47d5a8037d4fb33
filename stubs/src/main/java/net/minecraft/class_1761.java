// Stand-in for the game: a creative tab; its entries are collected when asked.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class class_1761 {
    private final class_2561 name;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;

    private class_1761(class_2561 name, Supplier<class_1799> icon, class_7914 entries) { this.name = name; this.icon = icon; this.entries = entries; }

    public List<class_1799> entries() {
        List<class_1799> collected = new ArrayList<>();
        // The context passed carries no enabled features, operator flag or registry lookup, unlike
        // the game's display context, so entry callbacks cannot read them.
        entries.accept(new class_8128(), item -> collected.add(new class_1799(item)));
        return collected;
    }

    public static final class class_8128 {}
    public interface class_7704 { void method_45421(class_1935 item); }
    public interface class_7914 { void accept(class_8128 context, class_7704 entries); }

    public static final class class_7913 {
        private class_2561 name = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, out) -> {};
        public class_7913 method_47321(class_2561 name) { this.name = name; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }
        public class_1761 method_47324() { return new class_1761(name, icon, entries); }
    }
}
