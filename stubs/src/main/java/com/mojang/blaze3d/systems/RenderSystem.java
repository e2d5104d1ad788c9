// Stand-in for Minecraft's RenderSystem: the render state as plain values; nothing reaches a GPU.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

public final class RenderSystem {
    public static boolean blend;
    public static boolean additive;
    public static Supplier<?> shader;
    public static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

    private RenderSystem() {}

    public static void enableBlend() {
        blend = true;
    }

    /**
     * The source factor is ignored, and only whether the destination is ONE is kept; Minecraft's
     * RenderSystem passes both factors to OpenGL.
     */
    public static void blendFunc(GlStateManager.class_4535 source, GlStateManager.class_4534 destination) {
        additive = destination == GlStateManager.class_4534.ONE;
    }

    public static void defaultBlendFunc() {
        additive = false;
    }

    public static void setShader(Supplier<?> program) {
        shader = program;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red;
        SHADER_COLOR[1] = green;
        SHADER_COLOR[2] = blue;
        SHADER_COLOR[3] = alpha;
    }
}
