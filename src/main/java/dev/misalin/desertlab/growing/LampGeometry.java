/*
 * Builds one shape for each horizontal facing from a single base shape by transforming each of its
 * boxes and joining the results. Shapes are stored at each facing's method_10161 index, the same
 * index UVLampBlock uses to read them back.
 */
package dev.misalin.desertlab.growing;

import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_259;
import net.minecraft.class_265;

final class LampGeometry {
	static class_265[] rotations(class_265 north) {
		class_265[] shapes = new class_265[4];
		for (class_2350 facing : class_2350.class_2353.field_11062) {
			class_265 shape = class_259.method_1073();
			for (class_238 box : north.method_1090()) {
				// Each explicit case mirrors or swaps the box's other bounds against 1 while
				// passing field_1322 and field_1325 through unchanged, so a span from 0.2 to 0.4
				// mirrored becomes 0.6 to 0.8; the default case copies the box as it is.
				class_265 part =
						switch (facing) {
							case field_11035 -> class_259.method_1081(
									1 - box.field_1320,
									box.field_1322,
									1 - box.field_1324,
									1 - box.field_1323,
									box.field_1325,
									1 - box.field_1321);
							case field_11034 -> class_259.method_1081(
									1 - box.field_1324,
									box.field_1322,
									box.field_1323,
									1 - box.field_1321,
									box.field_1325,
									box.field_1320);
							case field_11039 -> class_259.method_1081(
									box.field_1321,
									box.field_1322,
									1 - box.field_1320,
									box.field_1324,
									box.field_1325,
									1 - box.field_1323);
							default -> class_259.method_1078(box);
						};
				shape = class_259.method_1084(shape, part);
			}
			shapes[facing.method_10161()] = shape;
		}
		return shapes;
	}

	private LampGeometry() {}
}
