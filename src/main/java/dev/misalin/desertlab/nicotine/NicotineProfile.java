/*
 * Holds a fixed table of nicotine profiles. Each profile gives focus, rush and withdrawal
 * durations in ticks, speed, mining and armour bonuses, and a colour. Profiles are looked up by
 * item id or by position. A profile's position also serves as its index, and NicotineItem uses
 * that index as the effect amplifier, so reordering the entries changes effect levels.
 */
package dev.misalin.desertlab.nicotine;

public record NicotineProfile(String id, String label, int focusTicks, int rushTicks, int withdrawalTicks,
                              double speed, double mining, double armor, int color) {
    private static final NicotineProfile[] PROFILES = {
            new NicotineProfile("cigarette", "Сигарета", 2400, 100, 1200, 0.04, 1.0, 0.0, 0xB9A78D),
            new NicotineProfile("cigar", "Сигара", 4800, 160, 1800, 0.02, 0.7, 1.0, 0xAC734B),
            new NicotineProfile("nasvay", "Насвай", 3600, 200, 2100, 0.06, 1.6, 0.0, 0x879B55),
            new NicotineProfile("nicotine_pouch", "Пакетик", 5400, 60, 1500, 0.03, 1.2, 1.0, 0xBBC7C5),
            new NicotineProfile("snus", "Снюс", 6000, 80, 2400, 0.025, 1.4, 1.0, 0x9A876C),
            new NicotineProfile("vape", "Вейп", 2400, 120, 1200, 0.05, 0.8, 0.0, 0xA4CBD4),
            new NicotineProfile("disposable_vape", "Одноразка", 3000, 140, 1600, 0.055, 1.0, 0.0, 0xBE92D0),
            new NicotineProfile("menthol_cigarette", "Ментол", 3000, 80, 1400, 0.045, 1.1, 0.0, 0x8ED3B1),
            new NicotineProfile("cigar_reserve", "Резерв", 6000, 180, 2400, 0.025, 0.9, 1.5, 0xC58D54),
            new NicotineProfile("vape_mint", "Мятный вейп", 3000, 90, 1400, 0.06, 1.0, 0.0, 0x87D1C2),
            new NicotineProfile("disposable_vape_berry", "Ягодная одноразка", 3600, 150, 1800, 0.05, 1.3, 0.0, 0xCF8DB9),
            new NicotineProfile("nicotine_pouch_mint", "Мятный пакетик", 6000, 50, 1800, 0.035, 1.5, 1.0, 0xABD5C4)
    };

    /**
     * A linear scan; an unknown id falls back to the first entry, the cigarette, instead of
     * failing.
     */
    public static NicotineProfile forId(String id) {
        for (NicotineProfile profile:PROFILES) if (profile.id.equals(id)) return profile;
        return PROFILES[0];
    }

    /**
     * Out-of-range indices clamp to the ends, so -3 gives entry 0 and 99 gives entry 11.
     */
    public static NicotineProfile fromIndex(int index) {
        return PROFILES[Math.clamp(index, 0, PROFILES.length - 1)];
    }

    /**
     * Matches by id rather than by identity; a profile whose id is not in the table reports 0.
     */
    public int index() {
        for (int i = 0; i < PROFILES.length; i++) if (PROFILES[i].id.equals(id)) return i;
        return 0;
    }

    /**
     * Only the two reusable vape ids accept refills; both disposable vapes return false.
     */
    public boolean refillable() {
        return id.equals("vape") || id.equals("vape_mint");
    }
}
