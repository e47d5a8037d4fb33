/*
 * Spawns particles that mark a working machine, chosen by kind and placed relative to a point just
 * above the centre of the block's top face. MachineBlockEntity calls it every 20 ticks while a
 * machine works.
 */
package dev.misalin.desertlab.machine;

import dev.misalin.desertlab.registry.ModParticles;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.joml.Vector3f;

public final class MachineFeedback {
    /**
     * Each kind shifts its particles to its own spot around the block. The freezer's six mist
     * particles sit in a row 0.08 apart, centred on x at offsets from -0.2 to 0.2. The generator's
     * five exhaust particles are stacked 0.055 apart.
     */
    public static void emit(class_3218 level, class_2338 pos, MachineKind kind) {double x=pos.method_10263()+.5,y=pos.method_10264()+1.03,z=pos.method_10260()+.5;switch(kind){case COOKER->{level.method_14199(ModParticles.STEAM,x,y+.04,z,7,.12,.015,.12,.025);level.method_14199(class_2398.field_11241,x,y-.03,z,3,.15,.01,.15,.01);} case FREEZER->{for(int i=0;i<6;i++)level.method_14199(ModParticles.COLD_MIST,x+(i-2.5)*.08,y-.23,z-.48,0,0,-.025,-.045,1);level.method_14199(class_2398.field_28013,x,y-.22,z-.45,2,.18,.025,.03,.004);} case CRUSHER->{level.method_14199(new class_2390(new Vector3f(.76f,.7f,.58f),.8f),x,y-.3,z-.4,7,.12,.035,.05,.02);level.method_14199(new class_2392(class_2398.field_11218,new class_1799(class_1802.field_8145)),x,y-.31,z-.42,3,.07,.02,.03,.045);} case PACKAGER->level.method_14199(new class_2392(class_2398.field_11218,new class_1799(class_1802.field_8407)),x,y-.14,z-.12,3,.17,.025,.08,.018); case GENERATOR->{for(int i=0;i<5;i++)level.method_14199(ModParticles.ENGINE_EXHAUST,x+.31,y-.1+i*.055,z+.29,0,.012,.055+i*.005,.012,1);} case FILTER->{for(int i=0;i<3;i++)level.method_14199(class_2398.field_22247,x+(i-1)*.12,y-.43,z-.64,0,0,0,.06,1);level.method_14199(ModParticles.STEAM,x,y+.04,z+.22,2,.03,.01,.03,.009);} }}
    private MachineFeedback() {}
}
