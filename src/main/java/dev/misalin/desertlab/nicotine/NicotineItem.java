/*
 * Defines a nicotine item whose behaviour depends on one capacity number. A capacity of 0 marks an
 * item that is never used up by holding use. A capacity of 1 marks a stackable single-use item.
 * Above 1, it marks a device whose charges are kept in the stack's custom NBT under
 * "NicotineCharges". method_7836 screens a click for cooldown, empty devices and the sneak-refill
 * gesture, and then starts a hold. method_7861 applies the effects when the hold completes.
 * Durations and strength come from the NicotineProfile matching the item's id, and each use puts
 * every consumable nicotine item on one shared cooldown.
 */
package dev.misalin.desertlab.nicotine;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.consumption.ConsumptionFeedback;
import dev.misalin.desertlab.consumption.ConsumptionStyle;
import dev.misalin.desertlab.registry.ModContent;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class NicotineItem extends class_1792 {
    private final String id;
    private final int capacity;

    public NicotineItem(String id, int capacity) {
        // Devices with more than one charge stack to 1, so each stack keeps its own charge count;
        // capacity 0 or 1 stacks to 64.
        super(new class_1792.class_1793().method_7889(capacity > 1 ? 1 : 64));
        this.id = id;
        this.capacity = capacity;
    }

    public boolean consumable() {
        return capacity > 0;
    }

    /**
     * Returns 0 for any item with capacity 1 or less. Otherwise it reads the stored count, where a
     * missing key reads as 0, and clamps it, so a stored 20 on a 12-charge device reads as 12.
     */
    public static int charges(class_1799 stack) {
        if (stack.method_7909() instanceof NicotineItem item && item.capacity > 1) {
            class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
            return Math.clamp(nbt.method_10550("NicotineCharges"), 0, item.capacity);
        }
        return 0;
    }

    /**
     * Edits a copy of the custom data and writes it back onto the stack. The value is clamped to
     * 0..capacity, so passing -1 stores 0.
     */
    public static void setCharges(class_1799 stack, int charges) {
        if (!(stack.method_7909() instanceof NicotineItem item)) {
            return;
        }
        class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10569("NicotineCharges", Math.clamp(charges, 0, item.capacity));
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * Adds a random batch with the value 75 only when the stack has none, so a batch already
     * copied in by refill is kept.
     */
    public static void ensureBatch(class_1799 stack) {
        if (stack.method_57824(ModContent.BATCH) == null) {
            stack.method_57379(ModContent.BATCH, new BatchData(UUID.randomUUID(), 75));
        }
    }

    /**
     * Refuses unless the profile is refillable, the other stack is bottled e-liquid that carries a
     * batch, and the device holds fewer than 12 charges. On success, the liquid's batch replaces
     * the device's batch and charges become 12, clamped to capacity by setCharges. One liquid is
     * then used up; the caller hands back the bottle.
     */
    public static boolean refill(class_1799 device, class_1799 liquid) {
        if (!(device.method_7909() instanceof NicotineItem item) || !NicotineProfile.forId(item.id).refillable()
                || !liquid.method_31574(ModContent.item("bottled_eliquid")) || liquid.method_57824(ModContent.BATCH) == null
                || charges(device) >= 12) {
            return false;
        }
        device.method_57379(ModContent.BATCH, liquid.method_57824(ModContent.BATCH));
        setCharges(device, 12);
        liquid.method_7934(1);
        return true;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Capacity 0 passes rather than fails, leaving the click unhandled by this item.
        if (capacity == 0) {
            return class_1271.method_22430(stack);
        }
        if (user.method_6115()) {
            return class_1271.method_22431(stack);
        }
        // The sneak-refill branch is checked before the cooldown check, so a vape can be refilled
        // during the pause.
        if (user.method_5715() && NicotineProfile.forId(id).refillable()) {
            if (!world.field_9236) {
                class_1799 liquid = user.method_5998(hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808);
                if (refill(stack, liquid)) {
                    // The empty bottle goes into the inventory, or is dropped when there is no
                    // room.
                    user.method_31548().method_7398(new class_1799(class_1802.field_8469));
                    user.method_7353(class_2561.method_43470("Вейп заправлен: 12 игровых зарядов"), true);
                } else {
                    user.method_7353(class_2561.method_43470("Нужна готовая жидкость в другой руке; полный вейп не заправляется"), true);
                }
            }
            // Success is reported on both sides; the flag passed is true only on the client.
            return class_1271.method_29237(stack, world.field_9236);
        }
        if (user.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }
        // An empty multi-charge device is refused. The message differs for refillable and
        // disposable profiles and is sent only from the server, so it shows once.
        if (capacity > 1 && charges(stack) == 0) {
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470(NicotineProfile.forId(id).refillable()
                        ? "Вейп пуст: Shift + ПКМ с жидкостью в другой руке"
                        : "Одноразовый вейп пуст; заправка невозможна"), true);
            }
            return class_1271.method_22431(stack);
        }
        // Starts the hold only; the effects come later in method_7861, once the use time from
        // ConsumptionStyle runs out.
        user.method_6019(hand);
        ConsumptionFeedback.begin(user, stack);
        return class_1271.method_22428(stack);
    }

    @Override public int method_7881(class_1799 stack, class_1309 user) { return ConsumptionStyle.of(stack).ticks(); }
    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }
    @Override public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        ConsumptionFeedback.tick(user, stack, remainingUseTicks);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Repeats the start checks because state can change during the hold; for example, another
        // nicotine item finishing sets the shared cooldown. Any failed check returns the stack
        // untouched.
        if (!(user instanceof class_3222 player) || !player.method_6115() || player.method_6030() != stack
                || capacity == 0 || player.method_7357().method_7904(this)
                || (capacity > 1 && charges(stack) == 0)) {
            return stack;
        }
        // Effects, cooldown and consumption happen only on the server world.
        if (world instanceof class_3218) {
            ensureBatch(stack);
            NicotineProfile profile = NicotineProfile.forId(id);
            // Old effects are removed first so the new instances replace them outright, even a
            // stronger or longer one. The comedown is cleared here but not re-added.
            player.method_6016(NicotineContent.HEADRUSH);
            player.method_6016(NicotineContent.FOCUS);
            player.method_6016(NicotineContent.COMEDOWN);
            // The amplifier is the profile's table position: the cigarette (index 0) gives level 0
            // and the cigar (index 1) gives level 1.
            player.method_6092(new class_1293(NicotineContent.HEADRUSH, profile.rushTicks(), profile.index(), false, false, true));
            player.method_6092(new class_1293(NicotineContent.FOCUS, profile.focusTicks(), profile.index(), false, false, true));
            // Shared cooldown across every consumable nicotine item
            class_7923.field_41178.forEach(item -> {
                if (item instanceof NicotineItem nicotineItem && nicotineItem.capacity > 0) {
                    // 80 ticks is the 4-second pause named in the tooltip.
                    player.method_7357().method_7906(nicotineItem, 80);
                }
            });
            NicotineContent.updateBenefits(player);
            ConsumptionFeedback.finish(player, stack);
            // A multi-charge device loses one charge, so 12 becomes 11. A single-use item is
            // removed from the stack unless the player is in creative mode.
            if (capacity > 1) {
                setCharges(stack, charges(stack) - 1);
            } else if (!player.method_56992()) {
                stack.method_7934(1);
            }
        }
        return stack;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip,
                              class_1836 type) {
        tooltip.add(class_2561.method_43470("Игровая никотиновая система."));
        BatchData batch = stack.method_57824(ModContent.BATCH);
        if (batch != null) {
            // Shows only the first 8 characters of the batch UUID string.
            tooltip.add(class_2561.method_43470("Качество: " + batch.quality() + "/100 · партия " + batch.id().toString().substring(0, 8)));
        }
        if (capacity > 1) {
            tooltip.add(class_2561.method_43470("Заряды: " + charges(stack) + "/" + capacity + (NicotineProfile.forId(id).refillable()
                    ? " · Shift + ПКМ: заправить из другой руки" : " · без заправки")));
        } else if (capacity > 0) {
            tooltip.add(class_2561.method_43470("Удерживайте ПКМ: использовать при полной сытости · пауза 4 с"));
        } else {
            tooltip.add(class_2561.method_43470("ПКМ по соответствующей никотиновой станции — обработать"));
        }
        if (capacity > 0) {
            tooltip.add(class_2561.method_43470("Завершите жест удержанием ПКМ; отпускание отменяет без расхода"));
            NicotineProfile profile = NicotineProfile.forId(id);
            // Tick counts are divided by 20 with integer division, so 2400 shows as 120 s. A speed
            // of 0.055 shows as +6% after rounding.
            tooltip.add(class_2561.method_43470("Фокус " + profile.focusTicks() / 20
                    + " с: скорость +" + Math.round(profile.speed() * 100) + "%, добыча +" + profile.mining()));
            if (profile.armor() > 0) {
                tooltip.add(class_2561.method_43470("Сопротивляемость: броня +" + profile.armor()));
            }
            tooltip.add(class_2561.method_43470("Прилив " + profile.rushTicks() / 20
                    + " с → спад " + profile.withdrawalTicks() / 20 + " с: скорость и добыча снижены"));
        }
    }
}
