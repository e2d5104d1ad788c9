/*
 * Projects world positions to screen pixels, using matrices saved by capture during world
 * rendering; project returns null until capture has run at least once. Points are taken relative
 * to the camera, transformed by model-view and then projection, divided by w, and mapped from
 * normalized coordinates to the window size.
 */
package com.elnetec.capturevisor.hud;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1041;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Projects world positions to screen coordinates using the matrices captured from the last world render.
 */
public final class WorldToScreen {

    /**
     * These matrices are reused and overwritten on every capture, so projections always use the
     * most recent captured frame.
     */
    private static final Matrix4f MODEL_VIEW = new Matrix4f();
    private static final Matrix4f PROJECTION = new Matrix4f();
    private static class_243 camera = class_243.field_1353;
    private static boolean ready;

    private WorldToScreen() {}

    public static void capture(WorldRenderContext ctx) {
        MODEL_VIEW.set(ctx.positionMatrix());
        PROJECTION.set(ctx.projectionMatrix());
        camera = ctx.camera().method_19326();
        ready = true;
    }

    static ScreenPos project(class_243 world) {
        return project(world, true);
    }

    /**
     * Like {@link #project(class_243)}, but without rejecting points outside the depth range.
     */
    static ScreenPos projectUnbounded(class_243 world) {
        return project(world, false);
    }

    private static ScreenPos project(class_243 world, boolean clipDepth) {
        if (!ready) {
            return null;
        }
        // Coordinates are taken relative to the captured camera position before the doubles are
        // narrowed to float.
        Vector4f v = new Vector4f(
            (float) (world.field_1352 - camera.field_1352),
            (float) (world.field_1351 - camera.field_1351),
            (float) (world.field_1350 - camera.field_1350),
            1f
        );
        MODEL_VIEW.transform(v);
        PROJECTION.transform(v);
        // Points behind the camera, or almost on its plane, give w at or under 0.02 and are
        // rejected instead of being divided.
        if (v.w <= 0.02f) {
            return null;
        }
        float nx = v.x / v.w;
        float ny = v.y / v.w;
        if (clipDepth) {
            float nz = v.z / v.w;
            // Depth may run 0.1 beyond the [-1, 1] range before a point is rejected.
            if (nz < -1.1f || nz > 1.1f) {
                return null;
            }
        }
        class_1041 window = class_310.method_1551().method_22683();
        // Normalized x from -1 to 1 maps to 0 through the window width. y is flipped because
        // screen y grows downward: ny 0.5 with height 240 gives sy = (1-0.5)*0.5*240 = 60.
        float sx = (nx + 1f) * 0.5f * window.method_4486();
        float sy = (1f - ny) * 0.5f * window.method_4502();
        return new ScreenPos(sx, sy);
    }

    record ScreenPos(float x, float y) {}
}
