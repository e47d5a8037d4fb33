// Stand-in for the game: a menu with slots, synced properties, button clicks and slot clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_3913> properties = new ArrayList<>();

    protected class_1703(class_3917<?> type, int syncId) { this.type = type; field_7763 = syncId; }

    public class_3917<?> method_17358() { return type; }
    protected class_1735 method_7621(class_1735 slot) { slot.field_7874 = field_7761.size(); field_7761.add(slot); return slot; }
    protected void method_17360(class_3913 delegate) { properties.add(delegate); }
    public abstract boolean method_7597(class_1657 player);
    public abstract class_1799 method_7601(class_1657 player, int index);
    public boolean method_7604(class_1657 player, int button) { return false; }
    /**
     * Empty body, so nothing is sent, whereas the game sends changed slots and properties to the
     * menu's listeners.
     */
    public void method_7623() {}
    public class_1735 method_7611(int index) { return field_7761.get(index); }

    public int propertyCount() { int n = 0; for (class_3913 p : properties) n += p.method_17389(); return n; }
    public int property(int index) { for (class_3913 p : properties) { if (index < p.method_17389()) return p.method_17390(index); index -= p.method_17389(); } return 0; }
    public void method_7606(int index, int value) { for (class_3913 p : properties) { if (index < p.method_17389()) { p.method_17391(index, value); return; } index -= p.method_17389(); } }

    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7914() > 1) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 there = slot.method_7677();
                if (!there.method_7960() && class_1799.method_31577(stack, there)) {
                    int room = slot.method_7676(there) - there.method_7947();
                    if (room > 0) {
                        int amount = Math.min(room, stack.method_7947());
                        there.method_7933(amount);
                        stack.method_7934(amount);
                        slot.method_7668();
                        moved = true;
                    }
                }
            }
        }
        for (int n = 0; n < end - start && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
            if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                moved = true;
                break;
            }
        }
        return moved;
    }

    /** Host: a pick-up / place click (button 0 whole stack, 1 one item or half) or a shift-click on a slot of this menu. */
    public void click(class_1657 player, int index, int button, boolean shift) {
        // Only pick-up, place and shift-click are modelled, while the game's slot click also
        // handles swap, clone, throw, drag and pick-all actions and drops the cursor stack on a
        // click outside the menu.
        if (index < 0 || index >= field_7761.size() || !method_7597(player)) return;
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7682()) return;
        if (shift) {
            class_1799 moved = method_7601(player, index);
            while (!moved.method_7960() && class_1799.method_7984(slot.method_7677(), moved)) moved = method_7601(player, index);
            return;
        }
        class_1799 cursor = player.cursor();
        class_1799 there = slot.method_7677();
        if (cursor.method_7960()) {
            if (!there.method_7960() && slot.method_7674(player)) {
                class_1799 taken = slot.method_7671(button == 0 ? there.method_7947() : (there.method_7947() + 1) / 2);
                player.cursor(taken);
                slot.method_7667(player, taken);
            }
        } else if (slot.method_7680(cursor)) {
            if (there.method_7960()) {
                int amount = Math.min(button == 0 ? cursor.method_7947() : 1, slot.method_7676(cursor));
                slot.method_53512(cursor.method_7971(amount));
            } else if (class_1799.method_31577(cursor, there)) {
                int amount = Math.min(Math.min(button == 0 ? cursor.method_7947() : 1, slot.method_7676(there) - there.method_7947()), cursor.method_7947());
                if (amount > 0) { there.method_7933(amount); cursor.method_7934(amount); slot.method_7668(); }
            } else if (cursor.method_7947() <= slot.method_7676(cursor) && slot.method_7674(player)) {
                slot.method_53512(cursor);
                player.cursor(there);
                return;
            }
        } else if (class_1799.method_31577(cursor, there) && slot.method_7674(player)) {
            class_1799 taken = slot.method_7671(Math.min(there.method_7947(), cursor.method_7914() - cursor.method_7947()));
            cursor.method_7933(taken.method_7947());
            slot.method_7667(player, taken);
        }
        if (player.cursor().method_7960()) player.cursor(class_1799.field_8037);
        method_7623();
    }
}
