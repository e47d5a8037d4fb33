/*
 * Holds fixed tables of soils and seeds and resolves ids or item stacks to entries, plus small
 * helpers for pot speed, plantable product types and a species index. Lookups scan the arrays in
 * order, so the first entry with a matching id wins.
 */
package dev.misalin.desertlab.growing;

import dev.misalin.desertlab.product.ProductType;
import dev.misalin.desertlab.registry.ModContent;

import net.minecraft.class_1799;

public final class GrowingProfiles {
  public record Soil(String id, int quality, double speed) {}
  public record Seed(String id, ProductType product, int qualityBonus, double speed) {}
  public static final Soil[] SOILS = {
      new Soil("grow_soil", 80, 1), new Soil("aerated_soil", 85, 1.2),
      new Soil("enriched_soil", 90, 1.4)};
  public static final Seed[] SEEDS = {
      new Seed("cannabis_seed", ProductType.CANNABIS, 0, 1),
      new Seed("haze_seed", ProductType.CANNABIS, 2, 1.08),
      new Seed("kush_seed", ProductType.CANNABIS, 4, .95),
      new Seed("mushroom_spores", ProductType.PSILOCYBIN, 0, 1),
      new Seed("cactus_seed", ProductType.MESCALINE, 0, 1),
      new Seed("liberty_cap_spores", ProductType.PSILOCYBIN, 2, 1.12),
      new Seed("golden_teacher_spores", ProductType.PSILOCYBIN, 4, 1),
      new Seed("azurescens_spores", ProductType.PSILOCYBIN, 6, .96)};
  /**
   * An id that matches no entry, null included, falls back to SOILS[0], so this never returns
   * null; seed(String) does the same with SEEDS[0].
   */
  public static Soil soil(String id) { for (Soil s : SOILS) if (s.id().equals(id)) return s; return SOILS[0]; }
  public static Seed seed(String id) { for (Seed s : SEEDS) if (s.id().equals(id)) return s; return SEEDS[0]; }
  /**
   * Unlike the id lookups, the stack lookups return null when the item matches no entry, so
   * callers must check for it.
   */
  public static Soil soil(class_1799 stack) { for (Soil s : SOILS) if (stack.method_31574(ModContent.item(s.id()))) return s; return null; }
  public static Seed seed(class_1799 stack) { for (Seed s : SEEDS) if (stack.method_31574(ModContent.item(s.id()))) return s; return null; }
  public static boolean plant(ProductType p) { return p == ProductType.CANNABIS || p == ProductType.PSILOCYBIN || p == ProductType.MESCALINE; }
  public static double potSpeed(String id) { return switch (id) { case "ceramic_pot" -> 1.15; case "hydro_pot" -> 1.3; default -> 1; }; }
  /**
   * CANNABIS and any type other than PSILOCYBIN or MESCALINE share index 0.
   */
  public static int species(ProductType p) { return p == ProductType.PSILOCYBIN ? 1 : p == ProductType.MESCALINE ? 2 : 0; }
  private GrowingProfiles() {}
}
