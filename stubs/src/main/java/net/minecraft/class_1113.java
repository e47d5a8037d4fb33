// Stand-in for the game: a sound instance.
package net.minecraft;

public interface class_1113 {
    static class_5819 method_43221() { return class_5819.method_43053(); }
    class_3414 sound();
    float volume();
    enum class_1114 { field_5478, field_5476 }
}
