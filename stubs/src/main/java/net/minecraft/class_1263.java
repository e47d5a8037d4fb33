// Stand-in for the game: an inventory.
package net.minecraft;

public interface class_1263 {
    int method_5439();
    boolean method_5442();
    class_1799 method_5438(int slot);
    class_1799 method_5434(int slot, int amount);
    class_1799 method_5441(int slot);
    void method_5447(int slot, class_1799 stack);
    void method_5431();
    boolean method_5443(class_1657 player);
    void method_5448();
    default int method_5444() { return 64; }

    static boolean method_49106(class_2586 entity, class_1657 player, float range) {
        class_1937 world = entity.method_10997();
        if (world == null || world.method_8321(entity.method_11016()) != entity) return false;
        return player.method_33571().method_1025(entity.method_11016().method_46558()) <= range * range;
    }
}
