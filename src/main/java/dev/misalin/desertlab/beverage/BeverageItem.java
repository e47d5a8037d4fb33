/*
 * Covers every stage of a beverage chain. A non-empty stage is an intermediate that only shows
 * guidance, while the empty stage is a finished drink. Use starts only for finished stacks that
 * carry BATCH data and pass canDrink. ConsumptionFeedback runs through begin, tick and finish, and
 * the finish step calls BeverageEffects.drink and swaps one drink for a bottle.
 */
package dev.misalin.desertlab.beverage;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.consumption.ConsumptionFeedback;
import dev.misalin.desertlab.registry.ModContent;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class BeverageItem extends class_1792 {
	private final BeverageType type;
	private final String stage;

	public BeverageItem(BeverageType type, String stage) {
		// Stacks to 64 when type is null or stage is "base"; every other typed stage stacks to 1.
		super(new class_1792.class_1793().method_7889(type == null || stage.equals("base") ? 64 : 1));
		this.type = type;
		this.stage = stage;
	}

	public boolean finishedDrink() {
		return this.stage.isEmpty();
	}

	/**
	 * The default branch covers the empty stage of finished drinks and any unlisted stage. The
	 * batch line shows quality and the first eight characters of the batch id. The strength line
	 * appears only for finished drinks.
	 */
	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context,
			List<class_2561> lines, class_1836 flag) {
		String help = switch (this.stage) {
		case "base" -> "Смесительный чан: основа + водяной картридж + жетон брожения.";
		case "water" -> "Игровой водяной картридж. ПКМ по смесительному чану.";
		case "token" -> "Вымышленный игровой реагент для смесительного чана.";
		case "sealed" ->
			"ПКМ по бродильной бочке: запечатанная игровая смесь.";
		case "fermented" -> this.type.strong()
				? "Арканный перегонщик: два отдельных игровых цикла."
				: "Разливочная стойка + стеклянная бутылочка.";
		case "refined" -> "Повторный цикл арканного перегонщика: условная выдержка.";
		case "aged" -> "Разливочная стойка + стеклянная бутылочка.";
		default -> "Удерживайте ПКМ: выпить даже при полной сытости. Опьянение накапливается.";
		};
		lines.add(class_2561.method_43470(help)
				.method_27692(class_124.field_1080));
		BatchData batch = stack.method_57824(ModContent.BATCH);
		if (batch != null)
			lines.add(class_2561.method_43470("Качество: " + batch.quality() + "/100 • Партия: "
					+ batch.id().toString().substring(0, 8))
					.method_27692(class_124.field_1075));
		else if (this.type != null && !this.stage.equals("base"))
			lines.add(class_2561.method_43470(
					"Пустой творческий образец — нужна партия из оборудования.")
					.method_27692(class_124.field_1063));
		if (this.stage.isEmpty())
			lines.add(class_2561
					.method_43470("Игровая крепость: " + this.type.strength()
							+ "/4. Качество не отменяет опьянение и похмелье.")
					.method_27692(class_124.field_1065));
	}

	/**
	 * The cooldown check runs only when player is a class_3222; other instances skip it and start
	 * using, and method_7861 checks again through drink.
	 */
	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player,
			class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		if (!this.stage.isEmpty() || stack.method_57824(ModContent.BATCH) == null)
			return class_1271.method_22431(stack);
		if (player instanceof class_3222 server
				&& !BeverageEffects.canDrink(server)) {
			player.method_7353(class_2561.method_43470(
					"Подождите 3 секунды между напитками."), true);
			return class_1271.method_22431(stack);
		}
		player.method_6019(hand);
		ConsumptionFeedback.begin(player, stack);
		return class_1271.method_22428(stack);
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 entity) {
		// The same 32 for every stack and entity.
		return 32;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8952;
	}

	@Override
	public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remaining) {
		ConsumptionFeedback.tick(entity, stack, remaining);
	}

	/**
	 * Re-checks the use conditions, and drink itself calls canDrink. If any check fails, the stack
	 * comes back unchanged and the finish feedback is not played.
	 */
	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
		if (!this.stage.isEmpty() || stack.method_7960()
				|| stack.method_57824(ModContent.BATCH) == null
				|| !(entity instanceof class_3222 player)
				|| !BeverageEffects.drink(player, this.type))
			return stack;
		ConsumptionFeedback.finish(player, stack);
		// When method_56992 is true the effect still applies, but nothing is consumed and no
		// bottle is given.
		if (player.method_56992())
			return stack;
		stack.method_7934(1);
		class_1799 bottle = new class_1799(class_1802.field_8469);
		// For the last drink the bottle replaces the stack in hand. Otherwise it goes into the
		// inventory, or is dropped if there is no room.
		if (stack.method_7960())
			return bottle;
		if (!player.method_31548().method_7394(bottle))
			player.method_7328(bottle, false);
		return stack;
	}
}
