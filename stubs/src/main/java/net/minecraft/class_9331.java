// Stand-in for the game: a data component type with its codecs.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final Codec<T> codec;

    private class_9331(Codec<T> codec) { this.codec = codec; }

    public Codec<T> codec() { return codec; }
    public static <T> class_9332<T> method_57873() { return new class_9332<>(); }
    @Override public String toString() { return String.valueOf(class_7923.field_49658.method_10221(this)); }

    public static final class class_9332<T> {
        private Codec<T> codec;
        public class_9332<T> method_57881(Codec<T> codec) { this.codec = codec; return this; }
        /**
         * Discards the packet codec, whereas the game keeps it for syncing components.
         */
        public class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) { return this; }
        public class_9331<T> method_57880() { return new class_9331<>(codec); }
    }
}
