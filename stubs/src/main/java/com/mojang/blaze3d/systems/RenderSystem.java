// Stand-in for the game's RenderSystem: every call does nothing here (no graphics card).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void disableBlend() {}
    public static void disableDepthTest() {}
    public static void enableDepthTest() {}
    public static void resetTextureMatrix() {}
    public static void depthMask(boolean mask) {}
    private RenderSystem() {}
}
