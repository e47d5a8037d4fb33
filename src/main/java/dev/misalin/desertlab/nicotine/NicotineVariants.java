/*
 * Registers five extra nicotine items by id. vape_mint is passed 12, disposable_vape_berry 6, and
 * the rest 1 as NicotineItem's second argument, matching the station's charge counts.
 */
package dev.misalin.desertlab.nicotine;

import dev.misalin.desertlab.registry.ModContent;

import java.util.List;

public final class NicotineVariants {
    public static final List<String> IDS = List.of(
            "menthol_cigarette", "cigar_reserve", "vape_mint",
            "disposable_vape_berry", "nicotine_pouch_mint");

    public static void register() {
        for (String id : IDS) ModContent.registerItem(id,
                new NicotineItem(id, id.equals("vape_mint") ? 12 : id.equals("disposable_vape_berry") ? 6 : 1));
    }

    private NicotineVariants() {
    }
}
