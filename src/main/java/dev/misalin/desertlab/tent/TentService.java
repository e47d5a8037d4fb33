/*
 * Deploys, checks and folds a tent around an origin position: a 7 by 7 footprint at offsets -3..3,
 * five layers tall from the origin, with the floor one layer below. deploy checks the whole
 * volume, the floor and the controller spot before placing anything. It then writes the TentLayout
 * parts and replaces the floor, saving each original floor block. Every placed part is tied to the
 * origin and one random UUID through assign, and later checks use belongsTo with that pair to tell
 * this tent's blocks apart. findController reaches the controller from a ceiling part. isIntact,
 * the machine finders and fold work from the controller's stored origin and layout version, with
 * partsFor choosing the layout list.
 */
package dev.misalin.desertlab.tent;

import dev.misalin.desertlab.machine.MachineBlockEntity;
import dev.misalin.desertlab.machine.MachineKind;
import dev.misalin.desertlab.registry.ModContent;
import dev.misalin.desertlab.ventilation.Ventilation;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public final class TentService {

    /**
     * Permits every position by passing a predicate that always returns true.
     */
    public static boolean deploy(class_3218 level, class_2338 origin) {
        return deploy(level, origin, pos -> true);
    }

    public static boolean deploy(class_3218 level, class_2338 origin, Predicate<class_2338> permission) {
        // Rejects an origin at or below the method_31607 value, or one whose top layer would reach
        // the method_31600 value; with 320 there, origin y 316 fails because 316 + 4 >= 320, and
        // 315 passes.
        if (origin.method_10264() <= level.method_31607()
                || origin.method_10264() + 4 >= level.method_31600()) {
            return false;
        }

        // All 49 columns are checked before anything changes, so a refusal leaves the world
        // untouched.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                class_2338 floor = origin.method_10069(dx, -1, dz);
                // The floor under each column must pass method_22340, the method_8621 check and
                // the permission. It must have no block entity, so an existing container or
                // machine is never overwritten. It must not give a negative method_26214 value and
                // must pass method_26206 on the upward face.
                if (!level.method_22340(floor)
                        || !level.method_8621().method_11952(floor)
                        || !permission.test(floor)
                        || level.method_8321(floor) != null
                        || level.method_8320(floor).method_26214(level, floor) < 0.0F
                        || !level.method_8320(floor).method_26206(level, floor, class_2350.field_11036)) {
                    return false;
                }

                // All five layers dy 0..4 above the floor must be permitted and pass method_26215.
                for (int dy = 0; dy < 5; dy++) {
                    class_2338 target = origin.method_10069(dx, dy, dz);
                    if (!permission.test(target) || !level.method_8320(target).method_26215()) {
                        return false;
                    }
                }
            }
        }

        // The controller spot (-1, 1, -4) lies one block past the z = -3 wall, outside the
        // footprint checked above, so it gets its own checks.
        class_2338 controllerPos = origin.method_10069(-1, 1, -4);
        if (!level.method_22340(controllerPos)
                || !level.method_8621().method_11952(controllerPos)
                || !permission.test(controllerPos)
                || !level.method_8320(controllerPos).method_26215()) {
            return false;
        }

        // Не поглощаем игроков, предметы и другие сущности.
        if (!level.method_8335(null, new class_238(controllerPos)).isEmpty()) return false;
        // The box from corner (-3, 0, -3) to (4, 5, 4) spans blocks -3..3 horizontally and layers
        // 0..4, exactly the volume the tent will fill.
        if (!level.method_8335(null, new class_238(
                class_243.method_24954(origin.method_10069(-3, 0, -3)),
                class_243.method_24954(origin.method_10069(4, 5, 4)))).isEmpty()) return false;

        // One fresh id per deployment lets belongsTo tell this tent apart from a later tent at the
        // same origin.
        UUID id = UUID.randomUUID();
        for (TentLayout.Part part : TentLayout.parts()) {
            class_2338 pos = origin.method_10069(part.x(), part.y(), part.z());
            // Controller parts get tent_controller, parts accepted by TentLayout.ventPort get
            // vent_port, and all others get tent_panel; YELLOW comes from TentLayout.yellow.
            String blockId = part.controller() ? "tent_controller"
                    : TentLayout.ventPort(part) ? "vent_port" : "tent_panel";
            class_2680 state = ModContent.block(blockId).method_9564()
                    .method_11657(TentBlock.YELLOW, TentLayout.yellow(part));
            level.method_8652(pos, state, 3);
            // The cast treats the block entity of the just-placed block as a TentPartBlockEntity;
            // assign records the origin and id on it.
            TentPartBlockEntity tentPart = (TentPartBlockEntity) level.method_8321(pos);
            tentPart.assign(origin, id);
        }

        // Пол заменяем блоками палатки, запоминая исходный блок для сворачивания.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                class_2338 floor = origin.method_10069(dx, -1, dz);
                // The original state is read before the floor is overwritten, so rememberFloor can
                // keep it for fold to restore.
                class_2680 original = level.method_8320(floor);
                level.method_8652(floor, ModContent.block("tent_floor").method_9564(), 3);
                TentPartBlockEntity part = (TentPartBlockEntity) level.method_8321(floor);
                part.assign(origin, id);
                part.rememberFloor(original);
            }
        }
        return true;
    }

    /**
     * Probes up to five blocks above the given position. Parts without an origin are skipped, and
     * the first part that has an origin decides the result.
     */
    public static Optional<TentPartBlockEntity> findController(class_3218 level, class_2338 inside) {
        for (int dy = 1; dy <= 5; dy++) {
            class_2338 ceiling = inside.method_10086(dy);
            if (!level.method_22340(ceiling)) return Optional.empty();
            if (!(level.method_8321(ceiling) instanceof TentPartBlockEntity part)
                    || part.origin() == null) continue;
            class_2338 origin = part.origin();
            // The position must lie in the inner 5 by 5 area and in the four layers from the
            // origin; with origin y 64, y 64..67 pass and 68 fails. A part whose tent does not
            // contain the position ends the search.
            if (Math.abs(inside.method_10263() - origin.method_10263()) > 2
                    || Math.abs(inside.method_10260() - origin.method_10260()) > 2
                    || inside.method_10264() < origin.method_10264() || inside.method_10264() >= origin.method_10264() + 4) {
                return Optional.empty();
            }
            // Two controller spots are tried: (-1, 1, -4), where deploy checks for room, and (-1,
            // 0, -3), the spot partsFor links to layout version 0.
            for (class_2338 pos : List.of(
                    origin.method_10069(-1, 1, -4),
                    origin.method_10069(-1, 0, -3))) {
                // A controller counts only if it carries the same origin and id as the ceiling
                // part found above.
                if (level.method_22340(pos)
                        && level.method_8320(pos).method_27852(ModContent.block("tent_controller"))
                        && level.method_8321(pos) instanceof TentPartBlockEntity controller
                        && controller.belongsTo(origin, part.tentId())) {
                    return Optional.of(controller);
                }
            }
        }
        return Optional.empty();
    }

    public static boolean isIntact(class_3218 level, TentPartBlockEntity controller) {
        // A controller reporting method_11015 counts as not intact.
        if (controller.origin() == null || controller.tentId() == null || controller.method_11015()) return false;
        // Неизвестную версию конструкции считаем повреждённой.
        if (partsFor(controller).isEmpty()) return false;
        // Each layout part must hold the expected block and a TentPartBlockEntity tied to this
        // origin and id; a single mismatch fails the tent.
        for (TentLayout.Part part : partsFor(controller)) {
            class_2338 pos = controller.origin().method_10069(part.x(), part.y(), part.z());
            // vent_port is expected only from layout version 4; older versions hold tent_panel at
            // vent positions.
            String id = part.controller() ? "tent_controller"
                    : controller.layoutVersion() >= 4 && TentLayout.ventPort(part)
                    ? "vent_port" : "tent_panel";
            if (!level.method_22340(pos) || !level.method_8320(pos).method_27852(ModContent.block(id))
                    || !(level.method_8321(pos) instanceof TentPartBlockEntity stored)
                    || !stored.belongsTo(controller.origin(), controller.tentId())) return false;
        }
        // Пол проверяем только у палаток версии 3 и новее.
        if (controller.layoutVersion() >= 3) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    class_2338 floor = controller.origin().method_10069(dx, -1, dz);
                    if (!level.method_22340(floor) || !level.method_8320(floor).method_27852(ModContent.block("tent_floor"))
                            || !(level.method_8321(floor) instanceof TentPartBlockEntity part)
                            || !part.belongsTo(controller.origin(), controller.tentId())) return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the first fuelled filter in scan order, without any ventilation check.
     */
    public static Optional<MachineBlockEntity> findFilter(class_3218 level, TentPartBlockEntity controller) {
        return findResourceMachine(level, controller, MachineKind.FILTER);
    }

    /** Находит заправленный фильтр внутри палатки, у которого есть рабочая вентиляция. */
    public static Optional<MachineBlockEntity> findVentilatedFilter(class_3218 level, TentPartBlockEntity controller) {
        class_2338 origin = controller.origin();
        // Scans the inner 5 by 5 area, layers 0..3, in x, then z, then y order. The first fuelled
        // filter with an outlet wins, so an unventilated filter earlier in the scan does not hide
        // a ventilated one.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 0; y < 4; y++) {
                    class_2338 filterPos = origin.method_10069(x, y, z);
                    if (level.method_22340(filterPos)
                            && level.method_8321(filterPos) instanceof MachineBlockEntity filter
                            && filter.kind() == MachineKind.FILTER && filter.hasFilterFuel()
                            && Ventilation.findOutlet(level, filter, controller).isPresent()) {
                        return Optional.of(filter);
                    }
                }
            }
        }
        return Optional.empty();
    }

    public static Optional<MachineBlockEntity> findGenerator(class_3218 level, TentPartBlockEntity controller) {
        return findResourceMachine(level, controller, MachineKind.GENERATOR);
    }

    /**
     * Shared by findFilter and findGenerator over the inner 5 by 5 by 4 volume. The fuel test
     * follows the kind: hasFilterFuel for FILTER and hasGeneratorFuel for any other kind, so a
     * generator without generator fuel is skipped.
     */
    private static Optional<MachineBlockEntity> findResourceMachine(
        class_3218 level, TentPartBlockEntity controller, MachineKind kind) {
        class_2338 origin = controller.origin();
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = 0; y < 4; y++) {
                    class_2338 pos = origin.method_10069(x, y, z);
                    if (level.method_22340(pos) && level.method_8321(pos) instanceof MachineBlockEntity machine
                            && machine.kind() == kind
                            && (kind == MachineKind.FILTER ? machine.hasFilterFuel() : machine.hasGeneratorFuel())) {
                        return Optional.of(machine);
                    }
                }
            }
        }
        return Optional.empty();
    }

    public static String fold(class_3218 level, TentPartBlockEntity controller) {
        // Permits every position.
        return fold(level, controller, pos -> true);
    }

    /**
     * Returns null on success and a player-facing message otherwise. Every check runs before the
     * first block changes, so a refused fold leaves the tent as it was.
     */
    public static String fold(class_3218 level, TentPartBlockEntity controller, Predicate<class_2338> permission) {
        class_2338 origin = controller.origin();
        // The controller must still carry an origin, must not report method_11015, and its own
        // position must still hold a tent_controller block.
        if (origin == null || controller.method_11015()
                || !level.method_8320(controller.method_11016()).method_27852(ModContent.block("tent_controller"))) {
            return "Пульт повреждён.";
        }
        if (partsFor(controller).isEmpty()) {
            return "Неизвестная версия конструкции палатки.";
        }
        if (!permission.test(controller.method_11016())) {
            return "Нет разрешения на сворачивание палатки.";
        }

        // Пол должен быть целым и хранить исходные блоки, иначе вернуть их нельзя.
        if (controller.layoutVersion() >= 3) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    class_2338 floor = origin.method_10069(dx, -1, dz);
                    if (!level.method_22340(floor) || !permission.test(floor)) {
                        return "Нет доступа ко всему полу палатки.";
                    }
                    // A floor part without originalFloor would leave nothing to put back, so it
                    // stops the fold.
                    if (!level.method_8320(floor).method_27852(ModContent.block("tent_floor"))
                            || !(level.method_8321(floor) instanceof TentPartBlockEntity part)
                            || !part.belongsTo(origin, controller.tentId())
                            || part.originalFloor() == null) {
                        return "Пол палатки изменён: сворачивание остановлено.";
                    }
                }
            }
        }

        // Across the whole 7 by 7 by 5 volume, only blocks passing method_26215 and this tent's
        // own parts may remain; a part of another tent with a different id also stops the fold.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // method_22340 is checked once per column, at the origin layer, before that
                // column's five positions are read.
                if (!level.method_22340(origin.method_10069(x, 0, z))) {
                    return "Дождитесь загрузки всей палатки.";
                }
                for (int y = 0; y < 5; y++) {
                    class_2338 pos = origin.method_10069(x, y, z);
                    if (!permission.test(pos)) {
                        return "Нет разрешения на изменение всей площади палатки.";
                    }
                    class_2680 state = level.method_8320(pos);
                    if (!state.method_26215()
                            && !(level.method_8321(pos) instanceof TentPartBlockEntity part
                            && part.belongsTo(origin, controller.tentId()))) {
                        return "Уберите оборудование и посторонние блоки из палатки.";
                    }
                }
            }
        }

        // Внутри палатки не должно быть сущностей.
        if (!level.method_8335(null, new class_238(
                class_243.method_24954(origin.method_10069(-2, 0, -2)),
                class_243.method_24954(origin.method_10069(3, 4, 3)))).isEmpty()) {
            return "Уберите предметы и выйдите из палатки.";
        }

        // Возвращаем исходные блоки пола.
        if (controller.layoutVersion() >= 3) {
            for (int x = -3; x <= 3; x++) {
                for (int z = -3; z <= 3; z++) {
                    class_2338 pos = origin.method_10069(x, -1, z);
                    // The cast relies on the floor check above, which for the same versions
                    // confirmed a TentPartBlockEntity with a stored originalFloor at all 49
                    // positions.
                    TentPartBlockEntity floor = (TentPartBlockEntity) level.method_8321(pos);
                    level.method_8501(pos, floor.originalFloor());
                }
            }
        }
        // Panels are removed after the floor is restored; belongsTo leaves alone any position that
        // no longer holds this tent's part.
        for (TentLayout.Part part : partsFor(controller)) {
            class_2338 pos = origin.method_10069(part.x(), part.y(), part.z());
            if (level.method_8321(pos) instanceof TentPartBlockEntity stored
                    && stored.belongsTo(origin, controller.tentId())) {
                level.method_8501(pos, class_2246.field_10124.method_9564());
            }
        }
        return null;
    }

    private static List<TentLayout.Part> partsFor(TentPartBlockEntity controller) {
        // Maps the stored layout version to a parts list. A version of -1 is inferred: a
        // controller at origin offset (-1, 0, -3) means version 0, any other spot version 1.
        // Versions outside 0..4 give an empty list, which isIntact and fold treat as an unknown
        // design.
        int version = controller.layoutVersion();
        if (version == -1) {
            version = controller.method_11016().equals(controller.origin().method_10069(-1, 0, -3)) ? 0 : 1;
        }
        return version < 0 || version > 4 ? List.of() : TentLayout.forVersion(version);
    }

    private TentService() {}
}
