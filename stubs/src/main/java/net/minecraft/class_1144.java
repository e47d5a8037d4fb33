// Stand-in for the game: the sound manager; ticked sounds play until done, others for two seconds.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_1144 {
    private final Map<class_1113, Integer> playing = new LinkedHashMap<>();

    public void method_4873(class_1113 sound) { if (sound.sound() != null) playing.put(sound, 0); }
    public void method_4870(class_1113 sound) { playing.remove(sound); }
    public boolean method_4877(class_1113 sound) { return playing.containsKey(sound); }

    void tick() {
        for (class_1113 sound : new ArrayList<>(playing.keySet())) {
            if (sound instanceof class_1117 ticked) {
                if (!ticked.method_4793()) ticked.method_16896();
                if (ticked.method_4793()) playing.remove(sound);
            } else if (playing.merge(sound, 1, Integer::sum) > 40) {
                playing.remove(sound);
            }
        }
    }
    /** Host: the sounds playing now. */
    public List<class_1113> playing() { return new ArrayList<>(playing.keySet()); }
}
