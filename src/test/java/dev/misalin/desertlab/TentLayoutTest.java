/*
 * Checks TentLayout's part lists by layout version. Version 0 gives the legacy list, 1 a flat
 * list, 2 and 4 the same current list, and 5 throws. Across versions the controller moves from
 * (-1,0,-3) to (-1,1,-4) and the side roof part drops from y 4 to y 3. The current layout must
 * keep x 0, z -3 free below y 2 as a doorway and have exactly one vent port.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.tent.TentLayout;

import java.util.List;

import org.junit.jupiter.api.Test;

class TentLayoutTest {
    @Test
    void layoutVersionsDifferInControllerAndRoof() {
        List<TentLayout.Part> legacy = TentLayout.forVersion(0), flat = TentLayout.forVersion(1), current = TentLayout.forVersion(4);
        // assertSame requires forVersion to return the very list objects that legacyParts and
        // parts return, not equal copies.
        assertSame(TentLayout.legacyParts(), legacy);
        assertSame(TentLayout.parts(), current);
        assertSame(current, TentLayout.forVersion(2));
        assertThrows(IllegalArgumentException.class, () -> TentLayout.forVersion(5));
        assertEquals(List.of(new TentLayout.Part(-1, 0, -3, true)), legacy.stream().filter(TentLayout.Part::controller).toList());
        assertEquals(List.of(new TentLayout.Part(-1, 1, -4, true)), current.stream().filter(TentLayout.Part::controller).toList());
        assertTrue(flat.contains(new TentLayout.Part(3, 4, 0, false)));
        assertTrue(current.contains(new TentLayout.Part(3, 3, 0, false)) && !current.contains(new TentLayout.Part(3, 4, 0, false)), "lower side roofs");
        assertTrue(current.stream().noneMatch(part -> part.x() == 0 && part.z() == -3 && part.y() < 2), "doorway");
        assertEquals(1, current.stream().filter(TentLayout::ventPort).count());
    }
}
