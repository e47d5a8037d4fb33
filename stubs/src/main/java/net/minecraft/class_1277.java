// Stand-in for the game: a simple inventory of a fixed size.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;
    private final List<class_1265> listeners = new ArrayList<>();

    public class_1277(int size) { stacks = class_2371.method_10213(size, class_1799.field_8037); }

    public void method_5489(class_1265 listener) { listeners.add(listener); }
    public class_2371<class_1799> method_54454() { return stacks; }
    @Override public int method_5439() { return stacks.size(); }
    @Override public boolean method_5442() { for (class_1799 s : stacks) if (!s.method_7960()) return false; return true; }
    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037; }
    @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 result = method_5438(slot).method_7971(amount);
        if (!result.method_7960()) method_5431();
        return result;
    }
    @Override public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }
    /**
     * The stack is stored as given here, while the game's simple inventory also trims its count to
     * the stack limit.
     */
    @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); method_5431(); }
    @Override public void method_5431() { for (class_1265 listener : listeners) listener.method_5453(this); }
    @Override public boolean method_5443(class_1657 player) { return true; }
    @Override public void method_5448() { stacks.clear(); method_5431(); }
}
