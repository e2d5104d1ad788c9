/*
 * Draws filled HUD shapes in screen space, building one vertex batch per call. Each public method
 * unpacks an ARGB int into byte channels, transforms every vertex through the context's current
 * pose matrix, and wraps the batch with begin and upload. begin selects the position-color shader
 * and either normal or additive blending, and upload draws the built mesh; after an additive batch
 * it puts default blending back. Capsules are built from two half-disc arcs and a middle
 * rectangle, so they issue three separate batches. The scanline helpers draw thin horizontal bars,
 * offset by a phase so callers can scroll them.
 */
package com.elnetec.capturevisor.hud;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_332;
import net.minecraft.class_757;
import net.minecraft.class_9801;

import org.joml.Matrix4f;

/** Arc / disc / capsule / scanline helpers for HUD overlays. */
final class RingRenderer {

    /**
     * Segment count for a full 360-degree circle; arcs scale it by the fraction of the circle they
     * sweep.
     */
    private static final int SEGMENTS = 96;

    private RingRenderer() {}

    static void drawArc(
        class_332 ctx,
        float cx,
        float cy,
        float ro,
        float ri,
        float startDeg,
        float sweepDeg,
        int argb
    ) {
        drawArc(ctx, cx, cy, ro, ri, startDeg, sweepDeg, argb, false);
    }

    static void drawArc(
        class_332 ctx,
        float cx,
        float cy,
        float ro,
        float ri,
        float startDeg,
        float sweepDeg,
        int argb,
        boolean additive
    ) {
        // A zero sweep, or an outer radius not above the inner one, has no area, so the method
        // returns before any render state is changed.
        if (sweepDeg == 0f || ro <= ri) {
            return;
        }
        int a = argb >>> 24 & 0xFF;
        int r = argb >>> 16 & 0xFF;
        int g = argb >>> 8 & 0xFF;
        int b = argb & 0xFF;
        // Step count is proportional to the sweep with a floor of 8: a 90-degree sweep gives
        // round(96*90/360) = 24 steps, while a 10-degree sweep rounds to 3 and is raised to 8.
        int steps = Math.max(8, Math.round(SEGMENTS * Math.abs(sweepDeg) / 360f));
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        begin(ctx, additive);
        class_287 buf = class_289.method_1348().method_60827(
            class_293.class_5596.field_27380,
            class_290.field_1576
        );
        // The loop runs steps+1 times so both ends of the sweep get vertices. Each angle emits an
        // outer then an inner vertex, and consecutive pairs form the band. A negative sweep walks
        // the angle backwards, and because y grows downward a positive sweep turns clockwise on
        // screen.
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            double rad = Math.toRadians(startDeg + sweepDeg * t);
            float ca = (float) Math.cos(rad);
            float sa = (float) Math.sin(rad);
            float xo = cx + ca * ro;
            float yo = cy + sa * ro;
            float xi = cx + ca * ri;
            float yi = cy + sa * ri;
            buf.method_22918(m, xo, yo, 0.0f).method_1336(r, g, b, a);
            buf.method_22918(m, xi, yi, 0.0f).method_1336(r, g, b, a);
        }
        upload(buf, additive);
    }

    static void drawDisc(class_332 ctx, float cx, float cy, float radius, int argb) {
        int a = argb >>> 24 & 0xFF;
        int r = argb >>> 16 & 0xFF;
        int g = argb >>> 8 & 0xFF;
        int b = argb & 0xFF;
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        begin(ctx, false);
        class_287 buf = class_289.method_1348().method_60827(
            class_293.class_5596.field_27381,
            class_290.field_1576
        );
        // The centre vertex goes first, then SEGMENTS+1 rim points; the last rim point at 360
        // degrees lands on the first at 0, which closes the fan.
        buf.method_22918(m, cx, cy, 0f).method_1336(r, g, b, a);
        for (int i = 0; i <= SEGMENTS; i++) {
            double rad = Math.toRadians(i * 360.0 / SEGMENTS);
            float px = cx + (float) Math.cos(rad) * radius;
            float py = cy + (float) Math.sin(rad) * radius;
            buf.method_22918(m, px, py, 0f).method_1336(r, g, b, a);
        }
        upload(buf, false);
    }

    static void drawScanlines(
        class_332 ctx,
        float cx,
        float cy,
        float radius,
        float phase,
        int argb
    ) {
        int a = argb >>> 24 & 0xFF;
        int r = argb >>> 16 & 0xFF;
        int g = argb >>> 8 & 0xFF;
        int b = argb & 0xFF;
        // Bar pitch and bar height in pixels: each bar is 1.05 tall and starts 3.4 below the
        // previous one.
        float spacing = 3.4f;
        float gapH = 1.05f;
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        begin(ctx, true);
        class_287 buf = class_289.method_1348().method_60827(
            class_293.class_5596.field_27379,
            class_290.field_1576
        );
        // A circle under one pixel draws nothing, but the opened buffer still goes through upload
        // so the additive blending set by begin is reset.
        if (radius < 1f) {
            upload(buf, true);
            return;
        }
        // The double modulo keeps the offset in [0, spacing) even for a negative phase; for
        // example, phase -1 gives (-1 % 3.4 + 3.4) % 3.4 = 2.4.
        float start = (phase % spacing + spacing) % spacing;
        for (float y = -radius + start; y <= radius; y += spacing) {
            // Half-width of the circle's chord at height y from the centre; the max(0, ...) keeps
            // the square root's argument non-negative. Chords narrower than 0.35 on each side,
            // near the top and bottom, are skipped.
            float halfW = (float) Math.sqrt(Math.max(0f, radius * radius - y * y));
            if (halfW < 0.35f) {
                continue;
            }
            float y0 = cy + y;
            float y1 = cy + y + gapH;
            float x0 = cx - halfW;
            float x1 = cx + halfW;
            quad(buf, m, x0, y0, x1, y0, x1, y1, x0, y1, r, g, b, a);
        }
        upload(buf, true);
    }

    static void drawRect(
        class_332 ctx,
        float x0,
        float y0,
        float x1,
        float y1,
        int argb,
        boolean additive
    ) {
        int a = argb >>> 24 & 0xFF;
        int r = argb >>> 16 & 0xFF;
        int g = argb >>> 8 & 0xFF;
        int b = argb & 0xFF;
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        begin(ctx, additive);
        class_287 buf = class_289.method_1348().method_60827(
            class_293.class_5596.field_27379,
            class_290.field_1576
        );
        quad(buf, m, x0, y0, x1, y0, x1, y1, x0, y1, r, g, b, a);
        upload(buf, additive);
    }

    static void drawCapsule(
        class_332 ctx,
        float cx,
        float cy,
        float halfWidth,
        float halfHeight,
        int argb,
        boolean additive
    ) {
        // Horizontal distance from the centre to each cap's centre, never below 0.5 so the
        // rectangle keeps some width; with halfWidth 20 and halfHeight 6 the caps sit at cx-14 and
        // cx+14.
        float inset = Math.max(0.5f, halfWidth - halfHeight);
        // The left cap sweeps from 90 to 270 degrees (bottom, through left, to top) and the right
        // cap from -90 to 90; with inner radius 0 each is a filled half disc of radius halfHeight.
        drawArc(ctx, cx - inset, cy, halfHeight, 0f, 90f, 180f, argb, additive);
        drawArc(ctx, cx + inset, cy, halfHeight, 0f, -90f, 180f, argb, additive);
        drawRect(ctx, cx - inset, cy - halfHeight, cx + inset, cy + halfHeight, argb, additive);
    }

    static void drawScanlinesBox(
        class_332 ctx,
        float x0,
        float y0,
        float x1,
        float y1,
        float phase,
        int argb
    ) {
        int a = argb >>> 24 & 0xFF;
        int r = argb >>> 16 & 0xFF;
        int g = argb >>> 8 & 0xFF;
        int b = argb & 0xFF;
        float spacing = 2.8f;
        float gapH = 0.95f;
        Matrix4f m = ctx.method_51448().method_23760().method_23761();
        begin(ctx, true);
        class_287 buf = class_289.method_1348().method_60827(
            class_293.class_5596.field_27379,
            class_290.field_1576
        );
        // An empty or inverted box draws nothing, but still goes through upload so blending is
        // reset.
        if (y1 <= y0) {
            upload(buf, true);
            return;
        }
        float start = (phase % spacing + spacing) % spacing;
        // Bars start at y0 plus the phase offset; a bar starting exactly at y1 still draws and
        // reaches gapH below it.
        for (float y = y0 + start; y <= y1; y += spacing) {
            quad(buf, m, x0, y, x1, y, x1, y + gapH, x0, y + gapH, r, g, b, a);
        }
        upload(buf, true);
    }

    /**
     * Splits the quad, given in winding order, into the triangles (0,1,2) and (0,2,3), which share
     * the diagonal from corner 0 to corner 2.
     */
    private static void quad(
        class_287 buf,
        Matrix4f m,
        float x0,
        float y0,
        float x1,
        float y1,
        float x2,
        float y2,
        float x3,
        float y3,
        int r,
        int g,
        int b,
        int a
    ) {
        buf.method_22918(m, x0, y0, 0.0f).method_1336(r, g, b, a);
        buf.method_22918(m, x1, y1, 0.0f).method_1336(r, g, b, a);
        buf.method_22918(m, x2, y2, 0.0f).method_1336(r, g, b, a);
        buf.method_22918(m, x0, y0, 0.0f).method_1336(r, g, b, a);
        buf.method_22918(m, x2, y2, 0.0f).method_1336(r, g, b, a);
        buf.method_22918(m, x3, y3, 0.0f).method_1336(r, g, b, a);
    }

    private static void upload(class_287 buf, boolean additive) {
        // A null mesh is not drawn, but end still runs, so the blend state is restored either way.
        class_9801 mesh = buf.method_60794();
        if (mesh != null) {
            class_286.method_43433(mesh);
        }
        end(additive);
    }

    /**
     * Additive mode uses SRC_ALPHA, ONE, so colours add onto what is already drawn, scaled by
     * alpha. Otherwise default blending is used. The shader colour is reset to white so the vertex
     * colours come through unchanged.
     */
    private static void begin(class_332 ctx, boolean additive) {
        ctx.method_51452();
        RenderSystem.enableBlend();
        if (additive) {
            RenderSystem.blendFunc(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE
            );
        } else {
            RenderSystem.defaultBlendFunc();
        }
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    /** Restores default GUI blending and a white shader color. */
    static void resetGuiBlend(class_332 ctx) {
        ctx.method_51452();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    /**
     * Only additive batches changed the blend function, so only they restore it; normal batches
     * already leave default blending in place.
     */
    private static void end(boolean additive) {
        if (additive) {
            RenderSystem.defaultBlendFunc();
        }
    }
}
