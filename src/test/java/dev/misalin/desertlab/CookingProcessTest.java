/*
 * Exercises CookingProcess: timed events answered with an action, the quality change from right,
 * wrong and missed answers, the quality floor and completion, the accelerated variant, and the
 * checks restore makes on saved state. Seed 7 is used throughout, so the events fall at the same
 * points.
 */
package dev.misalin.desertlab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.misalin.desertlab.batch.CookingProcess;

import org.junit.jupiter.api.Test;

class CookingProcessTest {
    /**
     * Ticks with true until progress reaches the target; a target at or below current progress
     * returns the process unchanged, and the target must not exceed the duration, since progress
     * stops there.
     */
    private static CookingProcess at(CookingProcess process, int progress) {
        while (process.progress() < progress) process.tick(true);
        return process;
    }

    @Test
    void eventsRewardTheRightActionAndPunishWrongOrMissedOnes() {
        // With seed 7 the first event is open at progress 120 with 40 ticks of its window left.
        CookingProcess right = at(CookingProcess.modern(7L), 120);
        assertEquals(0, right.activeEvent());
        assertEquals(40, right.windowRemaining());
        assertTrue(right.acknowledge(right.requiredAction()));
        // A right answer leaves 60; a wrong one, or missing the window at 160, leaves 50.
        assertEquals(60, right.quality());
        assertEquals(-1, right.activeEvent());
        assertFalse(right.acknowledge(0), "no event to answer");

        CookingProcess wrong = at(CookingProcess.modern(7L), 120);
        // Either other action in 0 to 2 counts as an answer but lowers quality; 3 is rejected.
        assertTrue(wrong.acknowledge((wrong.requiredAction() + 1) % 3));
        assertEquals(50, wrong.quality());
        assertFalse(at(CookingProcess.modern(7L), 120).acknowledge(3), "unknown action");

        CookingProcess missed = at(CookingProcess.modern(7L), 160);
        assertEquals(50, missed.quality());
        // Later missed events drive quality down to the floor of 10 by the end.
        at(missed, CookingProcess.DURATION);
        assertEquals(10, missed.quality(), "never below the floor");
        assertTrue(missed.complete());
        missed.tick(true);
        assertEquals(CookingProcess.DURATION, missed.progress());

        CookingProcess boosted = CookingProcess.accelerated(7L);
        assertEquals(600, boosted.duration());
        assertEquals(65, boosted.qualityCeiling());
        // Accelerated starts at 55 less 35, runs 600 ticks, caps quality at 65 and opens its first
        // event at 60.
        assertEquals(20, boosted.quality(), "raw 55 less the booster's 35");
        assertEquals(0, at(boosted, 60).activeEvent());
        CookingProcess idle = CookingProcess.modern(7L);
        // Without the flag, tick does not advance.
        idle.tick(false);
        assertEquals(0, idle.progress());
    }

    @Test
    void restoreChecksTheEventHistory() {
        CookingProcess restored = CookingProcess.restore(2, 300, 70, 0b11, 5L);
        assertEquals(300, restored.progress());
        assertEquals(70, restored.quality());
        // The mask must fit the progress: a resolved bit at 100 is ahead of its window, and a
        // clear mask at 200 leaves a passed window unanswered.
        assertThrows(IllegalArgumentException.class, () -> CookingProcess.restore(2, 100, 70, 0b1, 5L), "resolved ahead of progress");
        assertThrows(IllegalArgumentException.class, () -> CookingProcess.restore(2, 200, 70, 0, 5L), "missed window unresolved");
        assertThrows(IllegalArgumentException.class, () -> CookingProcess.restore(2, 100, 5, 0, 5L), "quality below the floor");
        assertThrows(IllegalArgumentException.class, () -> CookingProcess.restore(4, 0, 70, 0, 5L), "unknown version");
        assertThrows(IllegalArgumentException.class, () -> CookingProcess.restore(3, 700, 70, 0, 5L), "beyond the duration");
        // The three-argument form yields version 1 and rejects the last case.
        assertEquals(1, CookingProcess.restore(100, 0, 0).version());
        assertThrows(IllegalArgumentException.class, () -> CookingProcess.restore(0, 0, 8));
    }
}
