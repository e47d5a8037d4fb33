// Stand-in for the game: an item stack with count, damage and data components, saved to NBT through the components' codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.*;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count, damage;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item == null ? null : item.method_8389(); this.count = count; }

    public class_1792 method_7909() { return item == null ? class_1802.field_8162 : item; }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int value) { count = value; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }
    public int method_7914() { return method_7909().method_7882(); }

    @SuppressWarnings("unchecked") public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }
    public <T> T method_57825(class_9331<? extends T> type, T fallback) { T value = method_57824(type); return value != null ? value : fallback; }
    @SuppressWarnings("unchecked") public <T> T method_57379(class_9331<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }
    public class_1799 method_46651(int newCount) { class_1799 copy = method_7972(); if (!copy.method_7960()) copy.count = newCount; return method_7960() ? field_8037 : copy; }
    public class_1799 method_7971(int amount) { int taken = Math.min(amount, method_7947()); class_1799 part = method_46651(taken); method_7934(taken); return taken <= 0 ? field_8037 : part; }

    public int method_7935(class_1309 user) { return method_7909().method_7881(this, user); }
    public int method_7919() { return damage; }
    public int method_7936() { return method_7909().maxDamage(); }
    public void method_7974(int value) { damage = Math.clamp(value, 0, Math.max(0, method_7936())); }
    public class_2561 method_7964() { return method_7909().method_7864(this); }
    /**
     * Only the name and the item's own lines are listed, while the game also adds lines such as
     * enchantments and attribute modifiers.
     */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, context, lines, type);
        return lines;
    }

    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909(); }
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) return a.method_7960() && b.method_7960();
        return a.item == b.item && a.damage == b.damage && a.components.equals(b.components);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_2520 method_57358(class_7225.class_7874 lookup) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        nbt.method_10569("count", count);
        if (damage > 0) nbt.method_10569("damage", damage);
        class_2487 saved = new class_2487();
        components.forEach((type, value) -> {
            Codec codec = type.codec();
            if (codec == null) return;
            DataResult<class_2520> encoded = codec.encode(value);
            encoded.result().ifPresent(e -> saved.method_10566(class_7923.field_49658.method_10221(type).toString(), e));
        });
        if (!saved.method_33133()) nbt.method_10566("components", saved);
        return nbt;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Optional<class_1799> method_57360(class_7225.class_7874 lookup, class_2520 element) {
        if (!(element instanceof class_2487 nbt)) return Optional.empty();
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        if (item == null || item == class_1802.field_8162) return Optional.empty();
        // A missing count reads as 0 here and gives an empty stack, whereas the game's stack codec
        // defaults a missing count to 1.
        class_1799 stack = new class_1799(item, nbt.method_10550("count"));
        stack.damage = nbt.method_10550("damage");
        class_2487 saved = nbt.method_10562("components");
        for (String key : saved.method_10541()) {
            class_9331 type = class_7923.field_49658.method_10223(class_2960.method_60654(key));
            if (type == null || type.codec() == null) continue;
            ((DataResult<Object>) type.codec().decode(saved.method_10580(key))).result().ifPresent(v -> stack.components.put(type, v));
        }
        return Optional.of(stack);
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
