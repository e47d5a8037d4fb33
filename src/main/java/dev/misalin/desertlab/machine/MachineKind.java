/*
 * Defines each machine kind's id, duration, input item ids and output item id. Each processing
 * kind's output is the first input of the next stage, from cooker to packager.
 */
package dev.misalin.desertlab.machine;

import java.util.List;

public enum MachineKind {
    FILTER("air_filter", 2400, List.of("filter_cartridge"), ""),
    COOKER("cooker", 1200, List.of("base_mix", "catalyst", "stabilizer"), "hot_batch"),
    FREEZER("freezer", 600, List.of("hot_batch", "coolant"), "frozen_batch"),
    CRUSHER("crusher", 200, List.of("frozen_batch"), "crushed_batch"),
    PACKAGER("packager", 100, List.of("crushed_batch", "empty_bag"), "packed_batch"),
    GENERATOR("generator", 4800, List.of("fuel_canister"), "");

    /**
     * For processing kinds, duration is the progress limit in ticks. For filter and generator, it
     * is the number of resource ticks one item supplies. Input order fixes each item's slot, and
     * infrastructure kinds have an empty output.
     */
    private final String id; private final int duration; private final List<String> inputs; private final String output;
    MachineKind(String id, int duration, List<String> inputs, String output) { this.id=id; this.duration=duration; this.inputs=inputs; this.output=output; }
    public String id() { return id; }
    public int duration() { return duration; }
    public List<String> inputs() { return inputs; }
    public String output() { return output; }
    public boolean infrastructure() { return this == FILTER || this == GENERATOR; }
}
