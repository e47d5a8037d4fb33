/*
 * Holds the field guide's text as a fixed, ordered list of chapters and maps an item or block id
 * to a chapter number. A chapter's position in CHAPTERS is its number, and that number is what
 * GuideBookItem sends to the client in a GuidePayload. The client side must therefore read the
 * same list in the same order. index is the only lookup, and it turns ids from clicked blocks into
 * those numbers.
 */
package dev.misalin.desertlab.guide;

import java.util.List;

/** Chapters of the field guide, one per part of the lab. */
public final class GuideContent {
    /**
     * id is the key that index matches first. pictures lists item ids, and index falls back to
     * them when no chapter id matches. title and text are player-facing strings.
     */
    public record Chapter(String id, String title, String text, List<String> pictures) {
    }

    /**
     * Order is significant, because index returns positions and the book opens chapter 0 by
     * default, so the tent chapter must stay first. Reordering or inserting entries shifts the
     * number of every later chapter. The numbers in the text, such as tick counts, are plain prose
     * and are not linked to any value in the code. An id can appear in several pictures lists;
     * hot_batch, for example, is in both the cooker and freezer chapters.
     */
    public static final List<Chapter> CHAPTERS = List.of(
            new Chapter("tent_kit", "Палатка",
                    "Встаньте над ровной твёрдой площадкой 7×7 и нажмите ПКМ набором палатки по полу. Над площадкой нужно пять блоков воздуха, рядом не должно быть существ и предметов. "
                            + "Вход с севера, терминал снаружи северной стены, слева от двери. Блоки палатки не ломаются. "
                            + "Чтобы свернуть палатку, уберите оборудование, выйдите и нажмите Shift + ПКМ пустой рукой по терминалу: пол вернётся, набор — в инвентарь.",
                    List.of("tent_kit")),
            new Chapter("generator", "Генератор",
                    "Поставьте генератор внутри палатки и положите канистру топлива в его слот (ПКМ по генератору открывает меню). "
                            + "Одна канистра питает аппараты 4800 тиков. Без топлива аппараты показывают «Нет топлива в генераторе».",
                    List.of("fuel_concentrate", "fuel_canister", "generator")),
            new Chapter("air_filter", "Фильтр и вентиляция",
                    "Фильтр внутри палатки работает от картриджа. От соседнего с фильтром блока проложите вентиляционные трубы вплотную друг к другу до порта в восточной стене палатки, "
                            + "а снаружи от порта — до вентиляционного выхода. Работающий выход выпускает жёлтый дым; рядом с ним нужна защита. Без пути к выходу фильтр пишет «Нет вентиляции».",
                    List.of("filter_cartridge", "air_filter", "vent_duct", "vent_outlet")),
            new Chapter("cooker", "Реактор",
                    "Нужны генератор с топливом и фильтр с картриджем и вентиляцией. В меню реактора выберите продукт стрелками ‹ ›, положите смесь, катализатор и стабилизатор, "
                            + "по желанию ускоритель реакции, и нажмите «Запуск». Во время события нажмите кнопку с нужным действием, пока не истекло окно: верное действие повышает качество, "
                            + "ошибка или пропуск — понижают. Результат — горячая партия. Пока реактор работает, в палатке газ.",
                    List.of("base_mix", "catalyst", "stabilizer", "reaction_booster", "cooker", "hot_batch")),
            new Chapter("freezer", "Морозильник",
                    "Положите горячую партию и хладагент, нажмите «Запуск». Через 600 тиков получится замороженная партия с тем же качеством.",
                    List.of("hot_batch", "coolant", "freezer", "frozen_batch")),
            new Chapter("crusher", "Дробилка",
                    "Замороженная партия в слоте и «Запуск»: через 200 тиков выйдет измельчённая партия.",
                    List.of("frozen_batch", "crusher", "crushed_batch")),
            new Chapter("packager", "Упаковщик",
                    "Измельчённая партия и пустой пакетик, затем «Запуск». Упакованную партию можно использовать: удерживайте ПКМ до конца.",
                    List.of("crushed_batch", "empty_bag", "packager", "packed_batch")),
            new Chapter("gas_mask", "Защита",
                    "Газ в работающей палатке и у вентиляционного выхода вызывает тошноту и отравление. Защищает только полный комплект: противогаз, костюм, брюки и сапоги.",
                    List.of("gas_mask", "hazmat_suit", "hazmat_leggings", "hazmat_boots")),
            new Chapter("packed_batch", "Использование",
                    "Удерживайте ПКМ с упакованной партией или самокруткой до конца жеста. Эффект длится 45 секунд, затем наступает отходняк; "
                            + "повтор доступен через 20 секунд. Низкое качество вредит здоровью. Смерть снимает эффект.",
                    List.of("packed_batch", "rolled_cannabis", "slim_joint", "herbal_blunt", "gold_joint")),
            new Chapter("grow_pot", "Горшок",
                    "ПКМ по горшку открывает меню станции. Положите грунт и семена в лоток и нажмите «Загрузить / пуск». Shift + ПКМ лейкой по горшку — полить. "
                            + "Для роста нужна УФ-лампа на 2–4 блока выше с воздухом между ними или напольная лампа рядом. Урожай забирают пустой рукой.",
                    List.of("grow_soil", "cannabis_seed", "watering_can", "grow_pot", "ceramic_pot", "hydro_pot", "fresh_cannabis")),
            new Chapter("uv_lamp", "УФ-лампы",
                    "Потолочная и подвесная лампы крепятся снизу к блоку, напольная ставится рядом с горшком и встаёт в два блока. ПКМ пустой рукой поворачивает лампу. "
                            + "ПКМ по воде пустой лейкой наполняет её.",
                    List.of("uv_lamp", "hanging_uv_lamp", "floor_uv_lamp", "watering_can")),
            new Chapter("drying_rack", "Сушилка",
                    "Положите свежий урожай с партией и нажмите пуск: через 200 тиков он станет высушенным.",
                    List.of("fresh_cannabis", "drying_rack", "dried_cannabis")),
            new Chapter("herbal_packager", "Фасовщик",
                    "Высушенный урожай и пустой пакетик дают упакованную партию того же продукта.",
                    List.of("dried_cannabis", "empty_bag", "herbal_packager", "packed_batch")),
            new Chapter("rolling_table", "Стол скрутки",
                    "Высушенный каннабис и обёртка: бумага даёт самокрутку, фильтр — тонкую, конопляная обёртка — бланта, золотая — золотую.",
                    List.of("dried_cannabis", "rolling_paper", "filter_paper", "hemp_wrap", "gold_wrap", "rolling_table")),
            new Chapter("tobacco_dryer", "Сушка табака",
                    "Лист табака в сушилке за 160 тиков становится высушенным табаком.",
                    List.of("tobacco_leaf", "tobacco_dryer", "dried_tobacco")),
            new Chapter("eliquid_mixer", "Смеситель жидкости",
                    "Основа жидкости и ароматические кристаллы дают бутылку жидкости для вейпов.",
                    List.of("eliquid_base", "aroma_crystals", "eliquid_mixer", "bottled_eliquid")),
            new Chapter("nicotine_workbench", "Никотиновый верстак",
                    "Высушенный табак или жидкость и обычный материал: бумага, нить, ламинария, шерсть и другие — всего одиннадцать изделий, карточки рецептов в меню. "
                            + "Изделие даёт прилив, затем фокус со скоростью и добычей, после — спад. Вейп заправляется жидкостью из другой руки: Shift + ПКМ.",
                    List.of("dried_tobacco", "bottled_eliquid", "nicotine_workbench", "cigarette", "vape_mint")),
            new Chapter("mixing_vat", "Смесительный чан",
                    "Основа напитка, водяной картридж и жетон брожения дают запечатанную смесь.",
                    List.of("base_beer", "beverage_water", "ferment_token", "mixing_vat", "sealed_beer")),
            new Chapter("fermentation_barrel", "Бродильная бочка",
                    "Запечатанная смесь за 160 тиков становится сброженной.",
                    List.of("sealed_beer", "fermentation_barrel", "fermented_beer")),
            new Chapter("arcane_refinery", "Перегонщик",
                    "Крепкие напитки проходят два цикла: сброженная смесь — перегнанная — выдержанная.",
                    List.of("fermented_vodka", "arcane_refinery", "refined_vodka", "aged_vodka")),
            new Chapter("beverage_bottler", "Разливочная стойка",
                    "Готовая смесь и стеклянная бутылочка дают напиток. Пейте, удерживая ПКМ: опьянение, потом похмелье; между напитками 3 секунды.",
                    List.of("fermented_beer", "beverage_bottler", "beer", "aged_vodka", "vodka")));

    /**
     * Resolves an id in two passes, so an exact chapter id always wins over an appearance in
     * pictures. For example, packed_batch appears in the packager pictures at position 6 but is
     * also the id of chapter 8, so the result is 8. vent_duct matches no chapter id and is found
     * in the air filter pictures, giving 2.
     */
    public static int index(String id) {
        for (int i = 0; i < CHAPTERS.size(); i++) {
            if (CHAPTERS.get(i).id().equals(id)) {
                return i;
            }
        }
        // The second pass returns the first chapter whose pictures contain the id. watering_can is
        // listed in both grow_pot (9) and uv_lamp (10), so it maps to 9.
        for (int i = 0; i < CHAPTERS.size(); i++) {
            if (CHAPTERS.get(i).pictures().contains(id)) {
                return i;
            }
        }
        // An unknown id, including null text or an empty string, falls back to the first chapter
        // instead of failing.
        return 0;
    }

    /**
     * Holds only static data and is not meant to be instantiated.
     */
    private GuideContent() {
    }
}
