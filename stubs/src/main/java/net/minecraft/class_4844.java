// Stand-in for the game: the UUID codec, as an int array of four.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.UUID;

public final class class_4844 {
    /**
     * Works only on NBT elements; the game's codec encodes through any DynamicOps.
     */
    public static final Codec<UUID> field_25122 = new Codec<>() {
        public DataResult<class_2520> encode(UUID id) {
            class_2487 holder = new class_2487();
            holder.method_25927("id", id);
            return DataResult.success(holder.method_10580("id"));
        }
        public DataResult<UUID> decode(class_2520 element) {
            class_2487 holder = new class_2487();
            holder.method_10566("id", element);
            return holder.method_25928("id") ? DataResult.success(holder.method_25926("id")) : DataResult.error(() -> "Invalid UUID " + element);
        }
    };
    private class_4844() {}
}
