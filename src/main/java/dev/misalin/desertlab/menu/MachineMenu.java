/*
 * Defines the container that links a machine's five slots and synced data to the player's
 * inventory, and dispatches screen buttons to the machine. On the server it wraps a
 * MachineBlockEntity. On the client it uses an empty five-slot inventory and a blank data array
 * that sync fills in. Slots 0..4 belong to the machine, with 3 as the output and 4 used only by
 * the cooker, and the player's 36 slots follow from index 5. Button ids START, FIRST_ACTION..+2
 * and FIRST_PRODUCT..+n are decoded in method_7604, and MachineScreen sends the same ids.
 */
package dev.misalin.desertlab.menu;

import dev.misalin.desertlab.machine.MachineBlockEntity;
import dev.misalin.desertlab.machine.MachineKind;
import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public final class MachineMenu extends class_1703 {
	/**
	 * The screen's pixel size. MachineScreen uses these constants so that its frames match the
	 * slot coordinates.
	 */
	public static final int WIDTH = 230;
	public static final int HEIGHT = 222;
	public static final int START = 0;
	public static final int FIRST_ACTION = 1;
	/**
	 * Product ids start at 10, so the three action ids 1..3 can never overlap with them.
	 */
	public static final int FIRST_PRODUCT = 10;
	/**
	 * X positions for machine slots 0..4. Index 3, the output, sits at the right edge (196), and
	 * index 4 sits at 88 after the three inputs.
	 */
	private static final int[] SLOT_X = {16, 38, 60, 196, 88};
	private final MachineBlockEntity machine;
	private final class_3913 data;

	/**
	 * Client-side constructor. A null machine makes the menu use placeholder contents and data.
	 */
	public MachineMenu(int id, class_1661 inventory) {
		this(id, inventory, null);
	}

	public MachineMenu(int id, class_1661 playerInventory, MachineBlockEntity machine) {
		super(ModContent.MACHINE_MENU, id);
		this.machine = machine;
		class_1263 contents = machine == null ? new class_1277(5) : machine.inventory();
		data = machine == null ? new class_3919(MachineBlockEntity.DATA_COUNT) : machine.data();
		for (int i = 0; i < 5; i++) {
			int slotIndex = i;
			// Each slot captures its index so the overrides can tell the inputs, the output and
			// the fifth slot apart.
			method_7621(new class_1735(contents, i, SLOT_X[i], 60) {
				@Override
				public boolean method_7682() {
					// The output is always shown. Slot 4 appears only for the cooker. Inputs
					// appear below inputCount, so a kind with two inputs hides slots 2 and 4.
					return slotIndex == 3 || (slotIndex == 4 ? kind() == MachineKind.COOKER : slotIndex < inputCount());
				}

				@Override
				public boolean method_7680(class_1799 stack) {
					// The output never accepts insertion. On the client any stack is allowed, and
					// the server's machine.accepts check is what decides.
					return slotIndex != 3 && (machine == null || machine.accepts(slotIndex, stack));
				}
			});
		}
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				// Main inventory indices run from 9 to 35, row by row in 18-pixel steps. Hotbar
				// indices 0..8 follow at y 198.
				method_7621(new class_1735(playerInventory, col + row * 9 + 9, 35 + col * 18, 140 + row * 18));
			}
		}
		for (int col = 0; col < 9; col++) {
			method_7621(new class_1735(playerInventory, col, 35 + col * 18, 198));
		}
		// Registers the data so its values sync to the client, where value() reads them.
		method_17360(data);
	}

	public int value(int index) {
		return data.method_17390(index);
	}

	public MachineKind kind() {
		// Clamped so that an unsynced or invalid value still gives a valid kind instead of an
		// out-of-bounds error.
		return MachineKind.values()[Math.clamp(value(0), 0, MachineKind.values().length - 1)];
	}

	public ProductType product() {
		return ProductType.values()[Math.clamp(value(8), 0, ProductType.values().length - 1)];
	}

	public int inputCount() {
		// The cooker always uses three input slots, whatever its inputs list holds. Other kinds
		// use their inputs list size.
		return kind() == MachineKind.COOKER ? 3 : kind().inputs().size();
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// The client copy is always usable. On the server the player must be alive, not a
		// spectator, and within 6 blocks of the machine.
		return machine == null
			|| player.method_5805()
				&& !player.method_7325()
				&& class_1263.method_49106(machine, player, 6);
	}

	@Override
	public boolean method_7604(class_1657 player, int button) {
		// Rejects buttons when there is no machine, when the player's open menu is a different
		// one, or when the player has moved out of range.
		if (machine == null || player.field_7512 != this || !method_7597(player)) {
			return false;
		}
		if (button == START) {
			return machine.start();
		}
		if (button >= FIRST_ACTION && button < FIRST_ACTION + 3) {
			return machine.acknowledge(button - FIRST_ACTION);
		}
		// For example, button 11 selects the product with ordinal 1. An id past the last product
		// falls through to false.
		if (button >= FIRST_PRODUCT && button < FIRST_PRODUCT + ProductType.values().length) {
			return machine.selectProduct(ProductType.values()[button - FIRST_PRODUCT]);
		}
		return false;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		if (!method_7597(player) || index < 0 || index >= field_7761.size()) {
			return class_1799.field_8037;
		}
		class_1735 slot = field_7761.get(index);
		if (!slot.method_7681()) {
			return class_1799.field_8037;
		}
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();
		// Shift-clicking from a machine slot moves the stack into the player slots, filling from
		// the end.
		if (index < 5) {
			if (!method_7616(stack, 5, field_7761.size(), true)) {
				return class_1799.field_8037;
			}
		} else {
			boolean moved = false;
			// From the player's inventory, each machine slot that accepts the stack is tried in
			// order, and the output is skipped because it never accepts. moved stays true if any
			// part went in.
			for (int i = 0; i < 5; i++) {
				if (field_7761.get(i).method_7680(stack)) {
					moved |= method_7616(stack, i, i + 1, false);
				}
			}
			if (!moved) {
				return class_1799.field_8037;
			}
		}
		if (stack.method_7960()) {
			slot.method_53512(class_1799.field_8037);
		} else {
			slot.method_7668();
		}
		slot.method_7667(player, stack);
		// The copy taken before the move is returned, and an empty stack is returned when nothing
		// could be moved.
		return original;
	}
}
