/*
 * Models one cooking run as a tick counter with timed events, each of which must be answered
 * within a window. Answering or missing an event moves the quality score. The default constructor
 * gives version 1, modern gives version 2 and accelerated gives version 3. The versions differ in
 * duration, event spacing, window length and score steps. restore rebuilds a saved run after
 * checking that its fields are consistent.
 */
package dev.misalin.desertlab.batch;

public final class CookingProcess {
    public static final int DURATION = 1200;
    private static final int[] EVENTS = {200, 500, 800};
    private int progress;
    private int quality = 70;
    private int resolvedEvents;
    private int version = 1;
    private long seed;

    public static CookingProcess modern(long seed) { CookingProcess result = new CookingProcess(); result.version = 2; result.seed = seed; result.quality = 55; return result; }
    public static CookingProcess accelerated(long seed) { CookingProcess result = modern(seed); result.version = 3; return result; }
    public int duration() { return version == 3 ? 600 : DURATION; }
    public int qualityCeiling() { return version == 3 ? 65 : 100; }
    public int rawQuality() { return quality; }
    private int eventCount() { return version == 1 ? 3 : 9; }
    /**
     * Version 1 uses the fixed starts 200, 500 and 800. The later versions space nine events
     * evenly, so event 2 starts at 360 in version 2 and at 180 in version 3.
     */
    private int eventStart(int index) { return version == 1 ? EVENTS[index] : (index + 1) * (version == 3 ? 60 : 120); }
    private int window() { return version == 1 ? 100 : 40; }

    public static CookingProcess restore(int version, int progress, int quality, int resolvedEvents, long seed) {
        if (version < 1 || version > 3) throw new IllegalArgumentException("Invalid process version");
        CookingProcess result = version == 1 ? new CookingProcess() : version == 3 ? accelerated(seed) : modern(seed);
        // resolvedEvents is a bitmask with one bit per event, so it must stay below 1 <<
        // eventCount: below 8 for version 1 and below 512 otherwise.
        if (progress < 0 || progress > result.duration() || quality < (version == 1 ? 0 : 10) || quality > 100 || resolvedEvents < 0 || resolvedEvents >= (1 << result.eventCount())) throw new IllegalArgumentException("Invalid process");
        // Events ahead of the progress cannot be resolved; events whose window has passed must be
        for (int i = 0; i < result.eventCount(); i++) {
            boolean resolved = (resolvedEvents & (1 << i)) != 0;
            if ((progress < result.eventStart(i) && resolved) || (progress >= result.eventStart(i) + result.window() && !resolved)) throw new IllegalArgumentException("Invalid event history");
        }
        result.progress = progress; result.quality = quality; result.resolvedEvents = resolvedEvents;
        return result;
    }
    public static CookingProcess restore(int progress, int quality, int resolvedEvents) { return restore(1, progress, quality, resolvedEvents, 0L); }

    public void tick(boolean operational) {
        if (!operational || complete()) return;
        progress++;
        // An unresolved event whose window has closed is penalized once and marked resolved. In
        // version 1, event 0 closes at progress 300 and drops quality from 70 to 55.
        for (int i = 0; i < eventCount(); i++) if (progress >= eventStart(i) + window() && (resolvedEvents & (1 << i)) == 0) {
            quality = Math.max(version == 1 ? 0 : 10, quality - (version == 1 ? 15 : 5)); resolvedEvents |= 1 << i;
        }
    }

    public int activeEvent() {
        for (int i = 0; i < eventCount(); i++) if (progress >= eventStart(i) && progress < eventStart(i) + window() && (resolvedEvents & (1 << i)) == 0) return i;
        return -1;
    }

    public boolean acknowledge() {
        return acknowledge(requiredAction());
    }

    public boolean acknowledge(int action) {
        int event = activeEvent();
        if (event < 0 || action < 0 || action > 2) return false;
        // A right answer adds 10 in version 1 or 5 otherwise, and a wrong answer subtracts 15 or
        // 5. The result is clamped between the version floor and 100, and the event is resolved
        // either way.
        quality = Math.clamp(quality + (action == requiredAction() ? (version == 1 ? 10 : 5) : -(version == 1 ? 15 : 5)), version == 1 ? 0 : 10, 100);
        resolvedEvents |= 1 << event;
        return true;
    }

    /**
     * Version 3 reports 35 below the raw score, in line with its ceiling of 65. A raw 55 reads as
     * 20, and the floor of 10 reads as 0.
     */
    public int quality() { return Math.max(0, quality - (version == 3 ? 35 : 0)); }
    public int progress() { return progress; }
    public int resolvedEvents() { return resolvedEvents; }
    public int version() { return version; }
    public long seed() { return seed; }
    /**
     * The action index, 0 to 2, comes from the seed and the event index. With seed 0, event 1
     * needs (0 + 17) mod 3 = 2.
     */
    public int requiredAction() { return activeEvent() < 0 ? -1 : Math.floorMod(Long.hashCode(seed) + activeEvent() * 17, 3); }
    public int windowRemaining() { int event = activeEvent(); return event < 0 ? 0 : eventStart(event) + window() - progress; }
    public boolean complete() { return progress == duration(); }
}
