// Stand-in for the game: a direction block state property.
package net.minecraft;

import java.util.List;

public final class class_2753 extends class_2754<class_2350> {
    class_2753(String name, List<class_2350> values) { super(name, values); }
}
