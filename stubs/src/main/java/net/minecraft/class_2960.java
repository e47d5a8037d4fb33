// Stand-in for the game: a resource identifier (namespace:path).
package net.minecraft;

public record class_2960(String method_12836, String method_12832) implements Comparable<class_2960> {
    /**
     * No character check here; the game throws for invalid namespace or path characters.
     */
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }
    public static class_2960 method_60654(String id) { int i = id.indexOf(':'); return i < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, i), id.substring(i + 1)); }
    @Override public int compareTo(class_2960 o) { int c = method_12836.compareTo(o.method_12836); return c != 0 ? c : method_12832.compareTo(o.method_12832); }
    @Override public String toString() { return method_12836 + ":" + method_12832; }
}
