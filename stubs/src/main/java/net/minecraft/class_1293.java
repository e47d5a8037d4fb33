// Stand-in for the game: a running status effect that counts down each server tick.
package net.minecraft;

public final class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient, particles, icon;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.particles = particles; this.icon = icon;
    }
    public class_1293(class_1293 other) { this(other.effect, other.duration, other.amplifier, other.ambient, other.particles, other.icon); }

    public class_6880<class_1291> method_5579() { return effect; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    /**
     * This only counts down, while the game's tick also applies the effect and leaves an infinite
     * duration of -1 as it is.
     */
    boolean tick() { return --duration > 0; }
}
