/*
 * Contract for block entities whose tray and output the production menu works on. The three-slot
 * tray is persisted under "LoadingTray". The default methods open the menu, feed the tray stacks
 * to interact, and hand back recovered items on cancel. entity() casts the implementer to
 * class_2586, so only a block-entity class can implement this interface.
 */
package dev.misalin.desertlab.productionui;

import java.util.stream.IntStream;

import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_7225;
import net.minecraft.class_747;

public interface ProductionStation {
	class_2371<class_1799> tray();

	String stationId();

	int progress();

	int cycleTicks();

	boolean working();

	class_1799 output();

	void output(class_1799 stack);

	void interact(class_1657 player, class_1799 stack);

	class_1277 recoverContents();

	boolean acceptsTray(int slot, class_1799 stack);

	/**
	 * True if at least one of the three tray slots would take the stack.
	 */
	default boolean acceptsAnyTray(class_1799 stack) {
		return IntStream.range(0, 3).anyMatch(slot -> acceptsTray(slot, stack));
	}

	default int waterLevel() {
		// -1 is returned when a station has no such gauge; loadedMask defaults to 0 instead.
		return -1;
	}

	default int lampState() {
		return -1;
	}

	default int quality() {
		return -1;
	}

	default int loadedMask() {
		return 0;
	}

	default class_2586 entity() {
		return (class_2586) this;
	}

	default void saveTray(class_2487 tag, class_7225.class_7874 provider) {
		class_2487 stored = new class_2487();
		class_1262.method_5426(stored, tray(), provider);
		tag.method_10566("LoadingTray", stored);
	}

	default void loadTray(class_2487 tag, class_7225.class_7874 provider) {
		// Clearing first means slots absent from the tag end up empty.
		tray().clear();
		class_1262.method_5429(tag.method_10562("LoadingTray"), tray(), provider);
	}

	/**
	 * Builds a container of size n+3 and moves the items into it, emptying both the source and the
	 * tray. For example, with 2 contents, those fill 0–1 and the tray fills 2–4.
	 */
	default class_1277 includeTray(class_1277 contents) {
		class_1277 result = new class_1277(contents.method_5439() + 3);
		for (int i = 0; i < contents.method_5439(); i++) {
			result.method_5447(i, contents.method_5441(i));
		}
		for (int i = 0; i < 3; i++) {
			result.method_5447(contents.method_5439() + i, tray().set(i, class_1799.field_8037));
		}
		return result;
	}

	default void feed(class_1657 player) {
		// Hands each non-empty tray stack to interact, in slot order.
		for (int i = 0; i < 3; i++) {
			if (!tray().get(i).method_7960()) {
				interact(player, tray().get(i));
			}
		}
		entity().method_5431();
	}

	default void open(class_1657 player) {
		// Opens only when the level exists and method_10997().field_9236 is false, the player
		// passes several checks, and the squared distance to the block center is at most 36, which
		// is 6 blocks.
		if (!(entity().method_10997() == null || entity().method_10997().field_9236)
			&& player.method_7294()
			&& !player.method_7325()
			&& player.method_5805()
			&& entity().method_10997().method_8505(player, entity().method_11016())
			&& !(player.method_5707(entity().method_11016().method_46558()) > 36.0)) {
			player.method_17355(new class_747((id, inventory, user) -> new ProductionMenu(id, inventory, this), entity().method_11010().method_26204().method_9518()));
		}
	}

	default void cancel(class_1657 player) {
		class_1277 recovered = recoverContents();
		for (int i = 0; i < recovered.method_5439(); i++) {
			class_1799 stack = recovered.method_5441(i);
			if (!player.method_31548().method_7394(stack)) {
				// Items that don't fit in the inventory are dropped instead of lost.
				player.method_7328(stack, false);
			}
		}
		entity().method_5431();
		player.method_7353(class_2561.method_43470("Цикл отменён. Материалы возвращены; прогресс сброшен."), true);
	}
}
