/*
 * Implements a refillable watering can whose charges live in the stack's damage: remaining charges
 * are the maximum, set from uses, minus the damage. Using it on a pot-kind GrowStationEntity hands
 * the player and stack to the pot on the server, and aiming it at water refills it. growthBoost
 * and qualityBonus are only stored and shown here; hasCharge and spendCharge let other code test
 * and use charges.
 */
package dev.misalin.desertlab.growing;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3612;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public final class WateringCanItem extends class_1792 {
  private final double growthBoost;
  private final int qualityBonus;
  /**
   * Defaults: four charges, a 1× growth boost and no quality bonus.
   */
  public WateringCanItem(){this(4,1,0);}
  public WateringCanItem(int uses, double growthBoost, int qualityBonus){
    super(new class_1792.class_1793().method_7895(uses));
    this.growthBoost=growthBoost;this.qualityBonus=qualityBonus;
  }
  public double growthBoost(){return growthBoost;}
  public int qualityBonus(){return qualityBonus;}
  @Override public class_1269 method_7884(class_1838 context){
    class_2586 entity=context.method_8045().method_8321(context.method_8037());
    // Other block entities, other station kinds or a missing player fall through to the
    // superclass.
    if(entity instanceof GrowStationEntity pot&&pot.kind()==GrowStationBlock.Kind.POT&&context.method_8036()!=null){
      if(!context.method_8045().field_9236)pot.interact(context.method_8036(),context.method_8041());
      return class_1269.method_29236(context.method_8045().field_9236);
    }
    return super.method_7884(context);
  }
  public static boolean hasCharge(class_1799 stack){return stack.method_7919()<stack.method_7936();}
  /**
   * Damage rises by one but is capped at the maximum: with 4 uses, damage 3 becomes 4, hasCharge
   * turns false and further calls leave it at 4.
   */
  public static void spendCharge(class_1799 stack){stack.method_7974(Math.min(stack.method_7936(),stack.method_7919()+1));}
  public class_1271<class_1799> method_7836(class_1937 level,class_1657 player,class_1268 hand){
    class_1799 stack=player.method_5998(hand);
    // A refill needs a block hit from this class_242.field_1345 ray whose fluid is
    // class_3612.field_15910, at a position the player may modify.
    class_3965 hit=method_7872(level,player,class_3959.class_242.field_1345);
    if(hit.method_17783()==class_239.class_240.field_1332&&level.method_8316(hit.method_17777()).method_39360(class_3612.field_15910)&&level.method_8505(player,hit.method_17777())){
      // Setting damage to 0 restores every charge at once, and the message reports the maximum.
      if(!level.field_9236){stack.method_7974(0);player.method_7353(class_2561.method_43470("Лейка наполнена: "+stack.method_7936()+" игровых зарядов"),true);}
      return class_1271.method_29237(stack,level.field_9236);
    }
    return class_1271.method_22430(stack);
  }
  public void method_7851(class_1799 stack,class_1792.class_9635 context,List<class_2561> lines,class_1836 flag){
    lines.add(class_2561.method_43470("Заряды: "+(stack.method_7936()-stack.method_7919())+"/"+stack.method_7936()+". ПКМ по воде — наполнить."));
    lines.add(class_2561.method_43470("ПКМ по посаженному горшку — игровой заряд роста."));
    lines.add(class_2561.method_43470("Игровой бонус роста: ×"+growthBoost+"; качество +"+qualityBonus));
  }
}
