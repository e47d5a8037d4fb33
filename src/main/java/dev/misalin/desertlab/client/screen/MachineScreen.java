/*
 * Draws the client screen shared by every lab machine from the integers the menu syncs, and turns
 * button presses into numeric ids sent to the server. Buttons are built in method_25426. Each
 * frame, method_25394 recomputes their visibility and enabled flags from the synced values before
 * anything is drawn. method_2389 paints the panels, slot frames and progress bar, and method_2388
 * writes the status, quality, resource, progress, product and event lines. The data indices read
 * here are 0 kind, 1 and 2 progress and its total, 3 quality, 4 status code, 5 event number, 7 a
 * lock that disables start and the arrows when nonzero, 8 product, 9 wanted action, and 10 ticks
 * left.
 */
package dev.misalin.desertlab.client.screen;

import dev.misalin.desertlab.client.ui.LabButton;
import dev.misalin.desertlab.client.ui.LabPanels;
import dev.misalin.desertlab.client.ui.LabTheme;
import dev.misalin.desertlab.machine.MachineKind;
import dev.misalin.desertlab.menu.MachineMenu;
import dev.misalin.desertlab.product.ProductType;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public final class MachineScreen extends class_465<MachineMenu> {
	/**
	 * Indexed by the status code in synced value 4, so the order must match the codes the machine
	 * writes.
	 */
	private static final String[] STATUS = {
		"Готово к запуску",
		"Загрузите всё сырьё в слоты",
		"Нужна целая палатка вокруг аппарата",
		"Нет заправленного фильтра в палатке",
		"Идёт процесс",
		"Событие: выберите действие",
		"Заберите результат из выхода",
		"Нужна партия с данными",
		"Нет топлива в генераторе",
		"Нет вентиляции: нет труб к выходу"
	};
	/**
	 * Order matches the action ids: button FIRST_ACTION + i sends index i, and synced value 9
	 * selects the highlighted entry.
	 */
	private static final String[] ACTIONS = {"Охладить", "Перемешать", "Стравить"};
	private final List<LabButton> actions = new ArrayList<>();
	private LabButton start;
	private LabButton previous;
	private LabButton next;

	/**
	 * The screen size is taken from the menu's constants, so slot positions defined there line up
	 * with the frames drawn here.
	 */
	public MachineScreen(MachineMenu menu, class_1661 inventory, class_2561 title) {
		super(menu, inventory, title);
		field_2792 = MachineMenu.WIDTH;
		field_2779 = MachineMenu.HEIGHT;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// Cleared first so that a repeated call to this method does not leave stale buttons in the
		// list that render iterates.
		actions.clear();
		start = method_37063(new LabButton(field_2776 + 118, field_2800 + 58, 70, 20, "Запуск", button -> send(MachineMenu.START)));
		// Three event buttons, 72 pixels apart at x offsets 8, 80 and 152, send ids FIRST_ACTION
		// to FIRST_ACTION + 2.
		for (int i = 0; i < 3; i++) {
			final int action = i;
			actions.add(method_37063(new LabButton(field_2776 + 8 + i * 72, field_2800 + 110, 68, 18, ACTIONS[i],
				button -> send(MachineMenu.FIRST_ACTION + action))));
		}
		// These arrows step through products, and render shows them only for the cooker.
		previous = method_37063(new LabButton(field_2776 + 8, field_2800 + 86, 16, 16, "‹", button -> choose(-1)));
		next = method_37063(new LabButton(field_2776 + 206, field_2800 + 86, 16, 16, "›", button -> choose(1)));
	}

	/**
	 * Wraps in both directions: with n products, ordinal 0 and step -1 gives n - 1, and ordinal n
	 * - 1 with step +1 gives 0. The result is offset by FIRST_PRODUCT, which is the range
	 * MachineMenu.method_7604 maps back to a ProductType.
	 */
	private void choose(int step) {
		int count = ProductType.values().length;
		send(MachineMenu.FIRST_PRODUCT + Math.floorMod(field_2797.product().ordinal() + step, count));
	}

	/**
	 * Forwards the id to the server-side menu together with this container's sync id. Nothing is
	 * sent while the client or its interaction object is absent.
	 */
	private void send(int button) {
		if (field_22787 != null && field_22787.field_1761 != null) {
			field_22787.field_1761.method_2900(field_2797.field_7763, button);
		}
	}

	/**
	 * Clamping keeps a bad code from throwing: -1 shows the first message, and any code past the
	 * end shows the last one.
	 */
	private String status() {
		return STATUS[Math.clamp(field_2797.value(4), 0, STATUS.length - 1)];
	}

	@Override
	public void method_25394(class_332 g, int mx, int my, float delta) {
		MachineKind kind = field_2797.kind();
		boolean event = field_2797.value(5) > 0;
		boolean cooker = kind == MachineKind.COOKER;
		start.field_22764 = !kind.infrastructure();
		start.field_22763 = field_2797.value(7) == 0;
		for (int i = 0; i < actions.size(); i++) {
			actions.get(i).field_22764 = event;
			actions.get(i).selected = field_2797.value(9) == i;
		}
		previous.field_22764 = cooker;
		next.field_22764 = cooker;
		previous.field_22763 = field_2797.value(7) == 0;
		next.field_22763 = field_2797.value(7) == 0;
		super.method_25394(g, mx, my, delta);
		method_2380(g, mx, my);
	}

	@Override
	protected void method_2389(class_332 g, float delta, int mx, int my) {
		int x = field_2776;
		int y = field_2800;
		LabPanels.panel(g, x, y, field_2792, field_2779, LabTheme.BACK);
		LabPanels.panel(g, x + 4, y + 4, field_2792 - 8, 124, LabTheme.PANEL);
		for (class_1735 slot : field_2797.field_7761) {
			if (!slot.method_7682()) continue;
			g.method_25294(x + slot.field_7873 - 1, y + slot.field_7872 - 1, x + slot.field_7873 + 17, y + slot.field_7872 + 17, LabTheme.BORDER);
			g.method_25294(x + slot.field_7873, y + slot.field_7872, x + slot.field_7873 + 16, y + slot.field_7872 + 16, LabTheme.RAISED);
		}
		// The bar fill is progress over total, with the total floored at 1: 150 of 600 gives 0.25,
		// and 0 of 0 gives 0 instead of NaN.
		if (!field_2797.kind().infrastructure()) {
			LabPanels.bar(g, x + 8, y + 80, field_2792 - 16, 5,
				field_2797.value(1) / (float) Math.max(1, field_2797.value(2)), LabTheme.TEAL);
		}
	}

	@Override
	protected void method_2388(class_332 g, int mx, int my) {
		MachineKind kind = field_2797.kind();
		g.method_51439(field_22793, field_22785, 8, 8, LabTheme.TEXT, false);
		// Status codes 0 and 4 are drawn teal, 5 amber, and every other code red.
		g.method_51433(field_22793, status(), 8, 22, field_2797.value(4) == 0 || field_2797.value(4) == 4 ? LabTheme.TEAL
			: field_2797.value(4) == 5 ? LabTheme.AMBER : LabTheme.RED, false);
		int quality = field_2797.value(3);
		// A negative quality shows a dash. Otherwise the line shows the quality over the maximum
		// in value 14.
		g.method_51433(field_22793, "Качество: " + (quality < 0 ? "—" : quality + " / " + field_2797.value(14)), 8, 34, LabTheme.MUTED, false);
		// Infrastructure machines show their own stock from value 6, labelled as filter resource
		// for the filter and as fuel otherwise. Working machines show the fuel and filter readings
		// from values 11 and 12.
		String resources = kind.infrastructure()
			? (kind == MachineKind.FILTER ? "Ресурс фильтра: " : "Топливо: ") + field_2797.value(6)
			: "Топливо: " + field_2797.value(11) + " • Фильтр: " + field_2797.value(12);
		g.method_51433(field_22793, resources, 8, 46, LabTheme.MUTED, false);
		if (!kind.infrastructure()) {
			g.method_51433(field_22793, "Прогресс: " + field_2797.value(1) + " / " + field_2797.value(2), 118, 34, LabTheme.MUTED, false);
		}
		if (kind == MachineKind.COOKER) {
			ProductType product = field_2797.product();
			// The second half is the translated name of the product's mix item, built from the key
			// prefix item.desert.
			g.method_51433(field_22793, product.label() + " · " + class_2561.method_43471("item.desert." + product.mix()).getString(), 30, 90, LabTheme.TEXT, false);
		}
		if (field_2797.value(5) > 0) {
			// The wanted action index is clamped to 0..2 so an out-of-range value still names a
			// real action.
			g.method_51433(field_22793, "Событие " + field_2797.value(5) + ": нужно «" + ACTIONS[Math.clamp(field_2797.value(9), 0, 2)]
				+ "», осталось " + field_2797.value(10) + " тиков", 8, 100, LabTheme.AMBER, false);
		}
		g.method_51433(field_22793, "ИНВЕНТАРЬ", 35, 130, LabTheme.MUTED, false);
	}
}
