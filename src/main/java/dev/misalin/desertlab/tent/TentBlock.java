/*
 * One block class serves both the tent's wall and roof parts and its controller terminal, chosen
 * by the controller flag, and every instance carries a TentPartBlockEntity and a YELLOW boolean
 * state. Only the controller has its own shape and reacts to use. When a player who passes
 * method_7294 uses it, they get an instruction message; if method_5715 is also true,
 * TentService.fold is called instead. On success the player receives a tent_kit stack, which is
 * passed to method_7328 when method_7394 rejects it.
 */
package dev.misalin.desertlab.tent;

import com.mojang.serialization.MapCodec;

import dev.misalin.desertlab.registry.ModContent;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3619;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public final class TentBlock extends class_2237 {

    /**
     * Part colour flag; the constructor makes false the default, so parts stay non-yellow unless a
     * state sets it.
     */
    public static final class_2746 YELLOW = class_2746.method_11825("yellow");

    /**
     * True only for the terminal part; it decides shape, use handling and the per-state value 12
     * versus 0 given to method_9631.
     */
    private final boolean controller;

    public TentBlock(boolean controller) {
        super(class_4970.class_2251.method_9637()
                .method_9629(-1.0f, 3_600_000.0f)
                .method_9626(class_2498.field_11543)
                .method_50012(class_3619.field_15972)
                .method_9631(state -> controller ? 12 : 0));
        this.controller = controller;
        method_9590(method_9564().method_11657(YELLOW, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(YELLOW);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // The codec ignores the decoded settings and rebuilds from this instance's flag, so each
        // registered variant keeps its own controller value.
        return method_54094(ignored -> new TentBlock(controller));
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Units are sixteenths of a block: the controller is a box 6 wide, 8 tall and 4 deep
        // spanning z 12 to 16, with x 5 to 11 and y 4 to 12.
        return controller
                ? class_2248.method_9541(5.0D, 4.0D, 12.0D, 11.0D, 12.0D, 16.0D)
                : super.method_9530(state, level, pos, context);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TentPartBlockEntity(pos, state);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!controller) return class_1269.field_5811;
        // Players failing method_7294 get field_5814 and nothing happens.
        if (!player.method_7294()) return class_1269.field_5814;
        // Folding runs only on the server and only when a TentPartBlockEntity is present; the
        // client falls through to the result below.
        if (level instanceof class_3218 server && level.method_8321(pos) instanceof TentPartBlockEntity part) {
            if (!player.method_5715()) {
                player.method_7353(class_2561.method_43470("Терминал палатки: уберите аппараты и выйдите. Shift + ПКМ пустой рукой — свернуть."), false);
            } else {
                // fold returns null on success or a message to show; the callback asks method_8505
                // about each target position.
                String error = TentService.fold(server, part, target -> server.method_8505(player, target));
                if (error == null) {
                    class_1799 kit = new class_1799(ModContent.item("tent_kit"));
                    if (!player.method_31548().method_7394(kit)) player.method_7328(kit, false);
                } else {
                    player.method_7353(class_2561.method_43470(error), true);
                }
            }
        }
        // The result depends on the level's field_9236 flag, so client and server can return
        // different values for the same click.
        return class_1269.method_29236(level.field_9236);
    }
}
