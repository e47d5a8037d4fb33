/*
 * Builds display-only recipe cards for a production station, each with a label, input stacks and
 * an output stack made from mod item ids. forStation picks the cards by station id. Grow pot,
 * drying rack and packager cards are made once per seed and tagged with that seed's plant data
 * through plant. Other stations use fixed ids, wrappers or one pass over BeverageType.
 */
package dev.misalin.desertlab.client.productionui;

import dev.misalin.desertlab.beverage.BeverageType;
import dev.misalin.desertlab.growing.GrowingProfiles;
import dev.misalin.desertlab.growing.PlantVarieties;
import dev.misalin.desertlab.registry.ModContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

/**
 * Read-only recipe cards shown for each production station, built on the client from item ids.
 */
@Environment(EnvType.CLIENT)
final class ProductionRecipes {
	/**
	 * One card: label text, inputs in display order, and the resulting stack.
	 */
	@Environment(EnvType.CLIENT)
	record Recipe(String label, List<class_1799> inputs, class_1799 output) {
	}

	/**
	 * Returns a new list on each call; an id matched by no case yields an empty list.
	 */
	static List<Recipe> forStation(String id) {
		List<Recipe> recipes = new ArrayList<>();
		switch (id) {
			case "grow_pot" -> {
				// Only the output gets the seed's plant data here; the soil, seed and can inputs
				// stay plain.
				for (GrowingProfiles.Seed seed : GrowingProfiles.SEEDS) {
					Recipe card = recipe("Грунт + семена + заряженная лейка", "fresh_cannabis", "grow_soil",
							seed.id(), "watering_can");
					plant(card.output(), seed);
					recipes.add(card);
				}
				// Soil cards are left untagged because no seed is chosen.
				for (GrowingProfiles.Soil soil : GrowingProfiles.SOILS) {
					recipes.add(recipe("Вариант грунта; нужна УФ-лампа", "fresh_cannabis", soil.id(),
							"cannabis_seed", "watering_can"));
				}
			}
			case "drying_rack", "herbal_packager" -> {
				for (GrowingProfiles.Seed seed : GrowingProfiles.SEEDS) {
					// A fresh card is built on each pass because plant changes stacks in place, so
					// every seed needs its own stacks.
					Recipe card = id.equals("drying_rack")
							? recipe("Сушка растительной партии", "dried_cannabis", "fresh_cannabis")
							: recipe("Сухой урожай + пустой пакетик", "packed_batch", "dried_cannabis", "empty_bag");
					// recipe keeps inputs in argument order, so the first input is fresh_cannabis
					// for the rack and dried_cannabis for the packager.
					plant(card.inputs().getFirst(), seed);
					plant(card.output(), seed);
					recipes.add(card);
				}
			}
			case "rolling_table" -> {
				// PlantVarieties.rolledResult gives the output id for each wrapper.
				for (String paper : new String[]{"rolling_paper", "hemp_wrap", "filter_paper", "gold_wrap"}) {
					recipes.add(recipe("Только партия каннабиса + обёртка", PlantVarieties.rolledResult(paper),
							"dried_cannabis", paper));
				}
			}
			case "tobacco_dryer" -> recipes.add(recipe("Сушка игрового табачного листа", "dried_tobacco", "tobacco_leaf"));
			case "eliquid_mixer" -> recipes.add(recipe("Основа + ароматические кристаллы", "bottled_eliquid",
					"eliquid_base", "aroma_crystals"));
			case "nicotine_workbench" -> {
				recipes.add(vanilla("Бумага → сигарета", "dried_tobacco", class_1802.field_8407, "cigarette"));
				recipes.add(vanilla("Нить → сигара", "dried_tobacco", class_1802.field_8276, "cigar"));
				recipes.add(vanilla("Ламинария → насвай", "dried_tobacco", class_1802.field_17532, "nasvay"));
				recipes.add(vanilla("Белая шерсть → никотиновый пакетик", "dried_tobacco", class_1802.field_19044, "nicotine_pouch"));
				recipes.add(vanilla("Сушёная ламинария → снюс", "dried_tobacco", class_1802.field_8551, "snus"));
				recipes.add(vanilla("Медь + жидкость → одноразовый вейп", "bottled_eliquid",
						class_1802.field_27022, "disposable_vape"));
				recipes.add(vanilla("Ментоловая сигарета", "dried_tobacco", class_1802.field_8273, "menthol_cigarette"));
				recipes.add(vanilla("Сигара Reserve", "dried_tobacco", class_1802.field_8397, "cigar_reserve"));
				recipes.add(vanilla("Мятный никотиновый пакетик", "dried_tobacco", class_1802.field_8408,
						"nicotine_pouch_mint"));
				recipes.add(vanilla("Ягодный одноразовый вейп · 6 зарядов", "bottled_eliquid",
						class_1802.field_16998, "disposable_vape_berry"));
				recipes.add(vanilla("Мятный вейп · 12 зарядов, заправляемый", "bottled_eliquid",
						class_1802.field_8620, "vape_mint"));
			}
			default -> {
				// Cards follow BeverageType.values() order; only the four ids below add cards.
				for (BeverageType type : BeverageType.values()) {
					switch (id) {
						case "mixing_vat" -> recipes.add(recipe(type.label() + ": запечатывание смеси",
								type.item("sealed"), type.item("base"), "beverage_water", "ferment_token"));
						case "fermentation_barrel" -> recipes.add(recipe(type.label() + ": ферментация",
								type.item("fermented"), type.item("sealed")));
						// Only strong types go through the two refinery cycles, fermented to
						// refined to aged; other types add no cards.
						case "arcane_refinery" -> {
							if (type.strong()) {
								recipes.add(recipe(type.label() + ": первый цикл", type.item("refined"), type.item("fermented")));
								recipes.add(recipe(type.label() + ": второй цикл", type.item("aged"), type.item("refined")));
							}
						}
						// Strong types bottle the aged stage and others the fermented stage,
						// matching where the refinery chain ends.
						case "beverage_bottler" -> recipes.add(vanilla(type.label() + ": розлив в бутылку",
								type.item(type.strong() ? "aged" : "fermented"), class_1802.field_8469, type.item("")));
						default -> { }
					}
				}
			}
		}
		return recipes;
	}

	/**
	 * Builds one input stack per id, in the order given; with no ids the input list is empty.
	 */
	private static Recipe recipe(String label, String output, String... inputs) {
		return new Recipe(label, Arrays.stream(inputs).map(id -> new class_1799(ModContent.item(id))).toList(),
				new class_1799(ModContent.item(output)));
	}

	/**
	 * Always two inputs: the mod item first, then the given material.
	 */
	private static Recipe vanilla(String label, String input, class_1792 material, String output) {
		return new Recipe(label, List.of(new class_1799(ModContent.item(input)), new class_1799(material)),
				new class_1799(ModContent.item(output)));
	}

	/**
	 * Changes the given stack in place. The variant is marked before the model value is computed
	 * because PlantVarieties.model reads the stack. Its index is the product ordinal plus one, so
	 * ordinal 0 gives 1.
	 */
	private static void plant(class_1799 stack, GrowingProfiles.Seed seed) {
		stack.method_57379(ModContent.PRODUCT, seed.product());
		PlantVarieties.mark(stack, seed.id());
		stack.method_57379(class_9334.field_49637,
				new class_9280(PlantVarieties.model(stack, seed.product().ordinal() + 1)));
	}

	/**
	 * Static helpers only, so no instances.
	 */
	private ProductionRecipes() {
	}
}
