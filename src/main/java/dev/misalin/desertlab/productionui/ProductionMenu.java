/*
 * Menu for a production station. Menu slots 0–2 are the input tray and slot 3 is the output; 27
 * inventory slots and 9 hotbar slots follow. Nine int values describe the station's state. With no
 * station, plain holders are used and receive their values through method_17360. With a station,
 * both the slots and the values read straight from it. Button 0 feeds the tray and button 1
 * cancels the cycle.
 */
package dev.misalin.desertlab.productionui;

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

public final class ProductionMenu extends class_1703 {
	/**
	 * Value 0 is the position of the station's id in this array, and family() and inputCount()
	 * branch on those positions, so reordering it changes both.
	 */
	public static final String[] IDS = {
		"grow_pot", "drying_rack", "herbal_packager",
		"rolling_table", "tobacco_dryer", "nicotine_workbench", "eliquid_mixer",
		"mixing_vat", "fermentation_barrel", "arcane_refinery",
		"beverage_bottler"
	};
	/**
	 * Must cover switch cases 0–8 below, and sizes the station-less holder.
	 */
	private static final int DATA_COUNT = 9;
	private final ProductionStation station;
	private final class_3913 data;

	public ProductionMenu(int id, class_1661 inventory) {
		this(id, inventory, null);
	}

	public ProductionMenu(int id, class_1661 playerInventory, ProductionStation station) {
		super(ModContent.PRODUCTION_MENU, id);
		this.station = station;
		// Menu slots 0–2 read and write the station's tray, and slot 3 its output, so the station
		// holds the items itself.
		class_1263 contents = station == null ? new class_1277(4) : new class_1277(4) {
			@Override
			public class_1799 method_5438(int slot) {
				return slot == 3 ? station.output() : station.tray().get(slot);
			}

			@Override
			public void method_5447(int slot, class_1799 stack) {
				if (slot == 3) {
					station.output(stack);
				} else {
					station.tray().set(slot, stack);
				}
				method_5431();
			}

			@Override
			public class_1799 method_5434(int slot, int count) {
				class_1799 result = method_5438(slot).method_7971(count);
				// Once the split leaves the stack empty, the slot is reset to the shared empty
				// stack.
				if (method_5438(slot).method_7960()) {
					method_5447(slot, class_1799.field_8037);
				}
				method_5431();
				return result;
			}

			@Override
			public class_1799 method_5441(int slot) {
				class_1799 result = method_5438(slot);
				method_5447(slot, class_1799.field_8037);
				return result;
			}

			@Override
			public void method_5431() {
				// Marks the station's block entity changed so that edits are persisted.
				station.entity().method_5431();
			}

			@Override
			public boolean method_5443(class_1657 player) {
				return ProductionMenu.this.method_7597(player);
			}
		};
		// Values are recomputed on each read, and writes are ignored, so the station's state can't
		// be changed through this holder.
		data = station == null ? new class_3919(DATA_COUNT) : new class_3913() {
			@Override
			public int method_17390(int index) {
				return switch (index) {
					case 0 -> stationIndex(station.stationId());
					case 1 -> station.progress();
					case 2 -> station.cycleTicks();
					case 3 -> station.working() ? 1 : 0;
					case 4 -> station.waterLevel();
					case 5 -> station.lampState();
					case 6 -> station.quality();
					case 7 -> station.loadedMask();
					case 8 -> station.output().method_7960() ? 0 : 1;
					default -> 0;
				};
			}

			@Override
			public void method_17391(int index, int value) {
			}

			@Override
			public int method_17389() {
				return DATA_COUNT;
			}
		};
		for (int i = 0; i < 4; i++) {
			int slotIndex = i;
			// For example, input 1 sits at x = 24 + 1·28 = 52, while slot 3 sits at x=282.
			method_7621(new class_1735(contents, i, i == 3 ? ProductionLayout.OUTPUT_X : ProductionLayout.INPUT_X + i * ProductionLayout.INPUT_SPACING, ProductionLayout.INPUT_Y) {
				@Override
				public boolean method_7682() {
					// For example, drying_rack is index 1, so inputCount() is 1 and only slot 0
					// and the output are active.
					return slotIndex == 3 || slotIndex < inputCount();
				}

				@Override
				public boolean method_7680(class_1799 stack) {
					// The output never accepts placed items. Without a station, the inputs take
					// any stack.
					return slotIndex < 3 && (station == null || station.acceptsTray(slotIndex, stack));
				}
			});
		}
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				// Inventory slots 9–35 become menu slots 4–30, and the hotbar slots 0–8 become
				// menu slots 31–39.
				method_7621(new class_1735(playerInventory, col + row * 9 + 9, ProductionLayout.INVENTORY_X + col * 18, ProductionLayout.INVENTORY_Y + row * 18));
			}
		}
		for (int col = 0; col < 9; col++) {
			method_7621(new class_1735(playerInventory, col, ProductionLayout.INVENTORY_X + col * 18, ProductionLayout.HOTBAR_Y));
		}
		method_17360(data);
	}

	private static int stationIndex(String id) {
		for (int i = 0; i < IDS.length; i++) {
			if (IDS[i].equals(id)) {
				return i;
			}
		}
		// An unknown id falls back to 0, which is grow_pot.
		return 0;
	}

	public int value(int index) {
		return data.method_17390(index);
	}

	public String stationId() {
		// Clamps the value so that an out-of-range one still indexes IDS safely.
		return IDS[Math.clamp(value(0), 0, IDS.length - 1)];
	}

	public int family() {
		// Indices 0–3 give 0, 4–6 give 1, and 7 and above give 2.
		return value(0) < 4 ? 0 : value(0) < 7 ? 1 : 2;
	}

	public int inputCount() {
		// Position 0 (grow_pot) and position 7 (mixing_vat) take 3 inputs; 2, 3, 5, 6 and 10 take
		// 2; every other index takes 1.
		return switch (value(0)) {
			case 0, 7 -> 3;
			case 2, 3, 5, 6, 10 -> 2;
			default -> 1;
		};
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// Without a station, the menu always stays valid. With one, the player must pass several
		// checks, be within distance 6 of the block entity, and be allowed by the level to
		// interact at its position.
		return station == null
			|| player.method_7294()
				&& !player.method_7325()
				&& player.method_5805()
				&& class_1263.method_49106(station.entity(), player, 6)
				&& station.entity().method_10997() != null
				&& station.entity().method_10997().method_8505(player, station.entity().method_11016());
	}

	@Override
	public boolean method_7604(class_1657 player, int button) {
		// Ignores presses unless this is the player's current menu and the menu is still valid.
		if (station == null || player.field_7512 != this || !method_7597(player)) {
			return false;
		}
		if (button == 0) {
			station.feed(player);
			// Pushes the changed slots and values after feeding.
			method_7623();
			return true;
		}
		if (button == 1) {
			station.cancel(player);
			method_7623();
			return true;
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
		// Station slots go to player slots 4 to the end, filled from the last slot backwards.
		if (index < 4) {
			if (!method_7616(stack, 4, field_7761.size(), true)) {
				return class_1799.field_8037;
			}
		} else {
			boolean moved = false;
			// Tries each tray slot that accepts the stack in turn. If none took anything, the
			// method returns empty.
			for (int i = 0; i < 3; i++) {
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
		// Returns the stack as it was before the move, not what remains.
		return original;
	}
}
