/*
 * Tags stacks with the seed they came from and derives display details from that tag: a name
 * suffix, a model number and, for wraps, which rolled item a wrap gives. The tag is a string under
 * "PlantCultivar" in the class_9334.field_49628 component, written by mark and read by cultivar.
 * register() also adds items, among them three rolled items whose names and tooltips use the tag
 * and batch data.
 */
package dev.misalin.desertlab.growing;

import dev.misalin.desertlab.batch.BatchData;
import dev.misalin.desertlab.item.BatchItem;
import dev.misalin.desertlab.item.DescribedItem;
import dev.misalin.desertlab.registry.ModContent;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class PlantVarieties {
  /**
   * Doubles as the list of accepted cultivar ids: mark ignores any seed not listed here, and
   * suffix adds nothing for it.
   */
  private static final Map<String,String> LABELS=Map.of("cannabis_seed","Классический","haze_seed","Хейз","kush_seed","Куш","mushroom_spores","Псилоцибе кубенсис","liberty_cap_spores","Псилоцибе полуланцетовидная","golden_teacher_spores","Золотой учитель","azurescens_spores","Псилоцибе лазурная","cactus_seed","Кактус");
  public static final List<String>WRAPS=List.of("rolling_paper","filter_paper","hemp_wrap","gold_wrap");
  public static void register(){
    for(String id:List.of("liberty_cap_spores","golden_teacher_spores","azurescens_spores","filter_paper","hemp_wrap","gold_wrap"))
      ModContent.registerItem(id,new DescribedItem(id,new class_1792.class_1793()));
    // Each rolled item's name is its translated item.desert.<id> text plus the cultivar suffix, so
    // an unmarked stack shows the plain name.
    for(String id:List.of("slim_joint","herbal_blunt","gold_joint"))ModContent.registerItem(id,new BatchItem("packed_batch"){@Override public class_2561 method_7864(class_1799 stack){return class_2561.method_43470(class_2561.method_43471("item.desert."+id).getString()+PlantVarieties.suffix(stack));}
      // The quality and batch line appears only when the stack carries BATCH data; the batch id is
      // cut to its first eight characters, so its text form must have at least eight.
      @Override public void method_7851(class_1799 stack,class_1792.class_9635 context,List<class_2561>lines,class_1836 flag){BatchData batch=stack.method_57824(ModContent.BATCH);if(batch!=null)lines.add(class_2561.method_43470("Качество: "+batch.quality()+"/100 · партия "+batch.id().toString().substring(0,8)));lines.add(class_2561.method_43470("Удерживайте ПКМ 1,6 с · полная сытость не мешает"));lines.add(class_2561.method_43470("Формат меняет оформление; профиль и качество сохраняются"));}});}
  public static String cultivar(class_1799 stack){return stack.method_57825(class_9334.field_49628,class_9279.field_49302).method_57461().method_10558("PlantCultivar");}
  public static void mark(class_1799 stack,String seed){if(!LABELS.containsKey(seed))return;var nbt=stack.method_57825(class_9334.field_49628,class_9279.field_49302).method_57461();nbt.method_10582("PlantCultivar",seed);stack.method_57379(class_9334.field_49628,class_9279.method_57456(nbt));}
  /**
   * If the source has no listed cultivar, mark returns early and the target keeps whatever tag it
   * already had.
   */
  public static void copy(class_1799 from,class_1799 to){mark(to,cultivar(from));}
  public static String suffix(class_1799 stack){String label=LABELS.get(cultivar(stack));return label==null?"":" · "+label;}
  public static String wrap(class_1799 stack){for(String wrap:WRAPS)if(stack.method_31574(ModContent.item(wrap)))return wrap;return null;}
  /**
   * Pairs with wrap(): rolling_paper, like any unlisted string, yields rolled_cannabis, and a null
   * wrap, which wrap() returns for non-wraps, throws in this String switch.
   */
  public static String rolledResult(String wrap){return switch(wrap){case "filter_paper"->"slim_joint";case "hemp_wrap"->"herbal_blunt";case "gold_wrap"->"gold_joint";default->"rolled_cannabis";};}
  /**
   * Only three spore cultivars get models 21 to 23; any other cultivar, or none, uses the caller's
   * fallback.
   */
  public static int model(class_1799 stack,int fallback){return switch(cultivar(stack)){case"liberty_cap_spores"->21;case"golden_teacher_spores"->22;case"azurescens_spores"->23;default->fallback;};}
  private PlantVarieties(){}
}
