/*
 * Maps each ProductType to fixed effect modifiers and to a Withdrawal set, and derives
 * dose-dependent numbers from a quality clamped to 0..100. strength rises with quality, toxicity
 * falls to zero at quality 65 and above, withdrawalStrength rises as quality drops, and
 * hallucinationInterval combines the profile's hallucinations value with toxicity. Both switches
 * have no default arm, so a new ProductType constant will not compile until both switches cover
 * it.
 */
package dev.misalin.desertlab.effect;

import dev.misalin.desertlab.product.ProductType;

/** Quality changes intensity and toxicity. */
public record EffectProfile(
        String label,
        double speed,
        double mining,
        double attack,
        double gravity,
        double hallucinations
) {
    /**
     * The arguments follow the record order: speed, mining, attack, gravity, hallucinations. For
     * example, COCAINE gives speed 0.32 and attack 0.18.
     */
    public static EffectProfile forProduct(ProductType product) {
        return switch (product) {
            case METHAMPHETAMINE -> new EffectProfile("Гиперфокус", 0.22D, 0.35D,
                    0D, 0D, 0.94D);
            case COCAINE -> new EffectProfile("Импульс", 0.32D, 0D, 0.18D, 0D, 0.92D);
            case MDMA -> new EffectProfile("Сенсорная волна", 0.10D, 0D, 0D, 0D, 0.98D);
            case LSD -> new EffectProfile("Геометрический сон", 0D, 0D, 0D, 0D, 1D);
            case KETAMINE -> new EffectProfile("Отстранение", -0.12D, 0D, 0D, -0.12D, 0.96D);
            case CANNABIS -> new EffectProfile("Тягучее восприятие", -0.08D, 0D, 0D, 0D, 0.9D);
            case PSILOCYBIN -> new EffectProfile("Мицелиевый лабиринт", -0.05D, 0D, 0D, 0D, 0.99D);
            case MESCALINE -> new EffectProfile("Янтарные миражи", 0.06D, 0D, 0D, 0D, 0.97D);
            case TWO_CB -> new EffectProfile("Неоновая решётка", 0.12D, 0D, 0D, 0D, 1D);
        };
    }

    /**
     * damageInterval ranges from 80 for COCAINE to 240 for CANNABIS. All speed, mining and attack
     * values here are negative.
     */
    public static Withdrawal withdrawal(ProductType product) {
        return switch (product) {
            case METHAMPHETAMINE -> new Withdrawal("Истощение • дрожь • провалы фокуса",
                    -0.26D, -6D, -0.20D, 0.08D, 100);
            case COCAINE -> new Withdrawal("Резкий спад • туннельное зрение", -0.20D,
                    -3D, -0.30D, 0D, 80);
            case MDMA -> new Withdrawal("Сенсорная пустота • светобоязнь", -0.18D,
                    -2D, -0.15D, 0D, 160);
            case LSD -> new Withdrawal("Распад геометрии • зрительные следы", -0.15D,
                    -2.5D, -0.10D, 0D, 200);
            case KETAMINE -> new Withdrawal("Тяжесть • потеря глубины", -0.30D,
                    -4D, -0.22D, 0.20D, 140);
            case CANNABIS -> new Withdrawal("Сонливость • затуманенный фокус", -0.22D,
                    -5D, -0.12D, 0.04D, 240);
            case PSILOCYBIN -> new Withdrawal("Увядание контуров • озноб", -0.17D,
                    -3.5D, -0.14D, 0.06D, 180);
            case MESCALINE -> new Withdrawal("Сухой мираж • давящая усталость", -0.23D,
                    -3D, -0.18D, 0.10D, 120);
            case TWO_CB -> new Withdrawal("Неоновый шум • сенсорный перегруз", -0.19D,
                    -4.5D, -0.16D, 0.02D, 150);
        };
    }

    /**
     * Goes from 1.0 at quality 0 down to 0.72 at quality 100. Quality 50 gives 0.86.
     */
    public static double withdrawalStrength(int quality) {
        return 0.72D + 0.28D * (1D - Math.clamp(quality, 0, 100) / 100D);
    }

    /**
     * Linear from 0.20 at quality 0 to 1.0 at quality 100. Quality 50 gives 0.60.
     */
    public double strength(int quality) {
        return 0.20D + 0.80D * Math.clamp(quality, 0, 100) / 100D;
    }

    /**
     * Quality 0 gives 1, quality 26 gives 0.6, and quality 65 or above gives 0. Negative quality
     * is clamped to 1.
     */
    public double toxicity(int quality) {
        return Math.clamp((65 - quality) / 65D, 0D, 1D);
    }

    /**
     * For METHAMPHETAMINE (0.94) at quality 26, the value is 50 - 20.68 - 10.8 = 18.52, which
     * rounds to 19. LSD at quality 100 gives 28.
     */
    public int hallucinationInterval(int quality) {
        // Ticks between hallucinations, shorter for stronger and more toxic doses, kept within 12..50.
        return Math.clamp((int) Math.round(50D - hallucinations * 22D - toxicity(quality) * 18D), 12, 50);
    }

    /** Modifiers for the comedown phase. */
    public record Withdrawal(
            String label,
            double speed,
            double mining,
            double attack,
            double gravity,
            int damageInterval
    ) {}
}
