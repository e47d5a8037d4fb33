/*
 * Remembers, per tent block, which tent it belongs to (origin position plus UUID), the layout
 * version it was built with and the floor block state it replaced. These values are saved to and
 * restored from NBT, and belongsTo lets callers check membership before acting.
 */
package dev.misalin.desertlab.tent;

import dev.misalin.desertlab.registry.ModContent;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public final class TentPartBlockEntity extends class_2586 {

    private class_2338 origin;
    private UUID tentId;
    /**
     * -1 means no version has been assigned or loaded.
     */
    private int layoutVersion = -1;
    private class_2680 originalFloor;

    public TentPartBlockEntity(class_2338 pos, class_2680 state) {
        super(ModContent.TENT_ENTITY, pos, state);
    }

    public void assign(class_2338 origin, UUID id) {
        // Defaults to layout version 4, the one TentLayout.parts() returns.
        assign(origin, id, 4);
    }

    public void rememberFloor(class_2680 state) {
        originalFloor = state;
        // method_5431 flags the entity as changed so the remembered floor is saved.
        method_5431();
    }

    public class_2680 originalFloor() {
        return originalFloor;
    }

    public void assign(class_2338 origin, UUID id, int version) {
        // Stores the immutable form of the position, so a mutable position passed in cannot change
        // it later.
        this.origin = origin.method_10062();
        this.tentId = id;
        layoutVersion = version;
        method_5431();
    }

    public int layoutVersion() {
        return layoutVersion;
    }

    public class_2338 origin() {
        return origin;
    }

    public UUID tentId() {
        return tentId;
    }

    public boolean belongsTo(class_2338 expectedOrigin, UUID expectedId) {
        // Returns false when no origin is stored (expectedOrigin.equals(null) is false) or when
        // expectedId is null.
        return expectedOrigin.equals(origin) && expectedId != null && expectedId.equals(tentId);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11007(tag, provider);
        // Origin, id and version are written only together; a part with no owner saves none of
        // them.
        if (origin != null && tentId != null) {
            tag.method_10544("Origin", origin.method_10063());
            tag.method_25927("TentId", tentId);
            tag.method_10569("LayoutVersion", layoutVersion);
        }
        if (originalFloor != null) tag.method_10566("OriginalFloor", class_2512.method_10686(originalFloor));
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 provider) {
        super.method_11014(tag, provider);
        // Type id 3 is an int tag; without it the version resets to -1, and it is read
        // independently of the origin pair.
        layoutVersion = tag.method_10573("LayoutVersion", 3) ? tag.method_10550("LayoutVersion") : -1;
        // Type id 10 is a compound tag; the block state is decoded against the block registry
        // taken from the provider.
        originalFloor = tag.method_10573("OriginalFloor", 10)
                ? class_2512.method_10681(provider.method_46762(class_7924.field_41254), tag.method_10562("OriginalFloor"))
                : null;
        // Origin must be a long tag (type 4) and TentId present; otherwise both are cleared so
        // belongsTo fails.
        if (tag.method_10573("Origin", 4) && tag.method_25928("TentId")) {
            origin = class_2338.method_10092(tag.method_10537("Origin"));
            tentId = tag.method_25926("TentId");
        } else {
            origin = null;
            tentId = null;
        }
    }
}
