/*
 * Draws a catch-chance ring over the Pokémon the player aims at while holding a Poké Ball, in two
 * phases per frame. sync resolves the target, runs the catch estimate, eases the displayed fill
 * toward it and stores the ring geometry. render then draws from those stored values. The ring is
 * sized from projected bounding-box corners or a perspective estimate, whichever is larger, and
 * capped by a share of the window height. sync also publishes the ring's top edge through
 * VisorLabelAnchor so NameTagLift can raise the label, and clears the anchor whenever nothing will
 * be drawn.
 */
package com.elnetec.capturevisor.hud;

import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.elnetec.capturevisor.CaptureVisorClient;
import com.elnetec.capturevisor.calc.CatchEstimator;
import com.elnetec.capturevisor.calc.CatchOddsResult;
import com.elnetec.capturevisor.config.VisorConfig;
import com.elnetec.capturevisor.target.CatchTarget;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Hologram capture ring on the HUD; the fill colour runs from red to green with the catch chance. */
public final class CaptureVisorHud {

    /**
     * The loggedFailure flag limits this logger to the first sync failure; later failures stay
     * silent.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CaptureVisorClient.MOD_ID);

    /**
     * Start angle in degrees shared by every gauge layer and the tip, so fill and tip grow from
     * the same point.
     */
    private static final float ARC_START = -90f;

    /**
     * Opaque base colours; withAlpha replaces the alpha byte at draw time anyway.
     */
    private static final int RING_FAIL = 0xFFFF5555;
    private static final int RING_GUARANTEED = 0xFFFF00FF;

    // Species-dex tag palette (recognizable at a glance).
    private static final int DEX_CAUGHT = 0x004EC8FF; // cyan = already in dex
    /**
     * Alpha bytes are zero on purpose, since withAlpha supplies the alpha when these are drawn.
     */
    private static final int DEX_UNCAUGHT = 0x00FF3A48; // red = new species

    /**
     * Share of the remaining gap closed per sync call; easing from 0.2 toward 0.8 gives 0.2 + 0.6
     * * 0.18 = 0.308 on the first step.
     */
    private static final float LERP = 0.18f;
    /**
     * Ticks are spaced 360 / 28 ≈ 12.86 degrees apart and drawn 4.2 degrees wide.
     */
    private static final int HASH_COUNT = 28;

    private final VisorConfig config;

    /**
     * Never cleared once set, so only one warning is logged for the lifetime of this HUD.
     */
    private boolean loggedFailure;
    /**
     * A change of UUID snaps the fill instead of easing it. reset sets this to null, so the first
     * frame on any target also snaps.
     */
    private UUID lastTarget;
    /**
     * Eased fill in 0..1 that render passes to the gauge.
     */
    private float displayedFill;
    /**
     * The locked fields are a per-frame snapshot written only at the end of a successful sync;
     * render reads nothing else.
     */
    private CatchOddsResult lockedResult;
    private RingLayout lockedRing;
    /**
     * World time plus tickDelta, driving pulse, spin and scanline motion.
     */
    private float lockedTime;
    private boolean locked;

    public CaptureVisorHud(VisorConfig config) {
        this.config = config;
    }

    /**
     * Captures live values once per frame so {@link #render} only has to draw.
     */
    public void sync(float tickDelta) {
        // Cleared up front so every early return leaves render with nothing to draw, including the
        // small-ring path that returns without reset.
        this.locked = false;
        this.lockedRing = null;
        this.lockedResult = null;

        if (!this.config.enabled) {
            reset();
            return;
        }

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // The visor is hidden when there is no player or world, or when the option flag checked
        // here is set.
        if (player == null || client.field_1687 == null || client.field_1690.field_1842) {
            reset();
            return;
        }

        // Main hand wins over offhand.
        class_1799 ballStack = heldBallStack(player);
        if (ballStack.method_7960()) {
            reset();
            return;
        }

        // pokeBallOf repeats the item-type check; null means the stack holds no ball.
        PokeBall ball = pokeBallOf(ballStack);
        if (ball == null) {
            reset();
            return;
        }

        // Target lookup and estimation run inside try so a RuntimeException hides the visor for
        // this frame instead of escaping into the frame.
        try {
            CatchTarget target = CatchTarget.resolve(client, tickDelta, this.config.range);
            if (target == null || target.entity() == null) {
                reset();
                return;
            }

            CatchOddsResult result = CatchEstimator.estimate(client, ball, target);
            UUID id = target.entity().method_5667();
            float goal = fillOf(result);

            // Switching to a different entity jumps straight to its fill, so the gauge never
            // sweeps from the previous target's value.
            if (!id.equals(this.lastTarget)) {
                this.lastTarget = id;
                this.displayedFill = goal;
            } else {
                // Exponential easing. The 0.002 snap ends the approach, which would otherwise keep
                // shrinking without reaching goal.
                this.displayedFill += (goal - this.displayedFill) * LERP;
                if (Math.abs(goal - this.displayedFill) < 0.002f) {
                    this.displayedFill = goal;
                }
            }

            // Layout is recomputed every frame because both the entity and the camera move.
            RingLayout ring = layoutRing(target.entity(), tickDelta);
            // A missing or tiny ring clears only the label anchor. lastTarget and displayedFill
            // are kept, so easing resumes if the ring comes back; locked stays false, so nothing
            // draws.
            if (ring == null || ring.radius() < 4f) {
                VisorLabelAnchor.clear();
                return;
            }

            float wire = ringWire(ring.radius());
            // Matches the outermost frame arc drawn at radius + wire * 2.6. For radius 40, wire is
            // 1.2 and the top sits 43.12 above the centre.
            float visualTop = ring.y() - ring.radius() - wire * 2.6f;
            VisorLabelAnchor.set(id, ring.x(), ring.y(), ring.radius(), visualTop);

            this.lockedResult = result;
            this.lockedRing = ring;
            // Shares the world-time base with the drawing so animations continue smoothly between
            // frames.
            this.lockedTime = client.field_1687.method_8510() + tickDelta;
            this.locked = true;
        } catch (RuntimeException exception) {
            if (!this.loggedFailure) {
                this.loggedFailure = true;
                LOGGER.warn("Capture visor could not be drawn, hiding it", exception);
            }
            reset();
        }
    }

    /** Only draws the values captured by {@link #sync}. */
    public void render(class_332 graphics) {
        // Nothing is drawn unless this frame's sync reached its end.
        if (!this.locked || this.lockedRing == null || this.lockedResult == null) {
            return;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1772 == null) {
            return;
        }
        drawHologram(graphics, client.field_1772, this.lockedRing.x(), this.lockedRing.y(),
                this.lockedRing.radius(), this.lockedResult, this.displayedFill, this.lockedTime);
    }

    /**
     * Drops the easing state and the label anchor together, so NameTagLift stops lifting as soon
     * as the visor hides.
     */
    private void reset() {
        this.lastTarget = null;
        this.displayedFill = 0f;
        this.locked = false;
        this.lockedRing = null;
        this.lockedResult = null;
        VisorLabelAnchor.clear();
    }

    /**
     * Not capturable gives 0 and a guaranteed ball gives 1; otherwise the chance is clamped, so
     * 1.3 becomes 1 and -0.1 becomes 0.
     */
    private static float fillOf(CatchOddsResult result) {
        if (!result.capturable()) {
            return 0f;
        }
        if (result.ball().guaranteed()) {
            return 1f;
        }
        return (float) class_3532.method_15350(result.chance(), 0.0, 1.0);
    }

    /** Open-world anchor: mob center (chest), or feet + half-height fallback. */
    private static WorldToScreen.ScreenPos projectTarget(class_1297 entity, float tickDelta) {
        // Interpolated feet position, so the anchor follows partial ticks.
        class_243 feet = entity.method_30950(tickDelta);
        // The chest point sits at 55% of the height; if it cannot be projected, a half-height
        // point is tried, and null is returned if both fail.
        class_243 chest = feet.method_1031(0.0, entity.method_17682() * 0.55, 0.0);
        WorldToScreen.ScreenPos chestPos = WorldToScreen.project(chest);
        if (chestPos != null) {
            return chestPos;
        }
        return WorldToScreen.project(feet.method_1031(0.0, entity.method_17682() * 0.5, 0.0));
    }

    /** Ring center and radius from the on-screen footprint of the entity bounding box. */
    private static RingLayout layoutRing(class_1297 entity, float tickDelta) {
        class_243 origin = entity.method_30950(tickDelta);
        float halfW = entity.method_17681() * 0.5f;
        float height = entity.method_17682();

        float minX = Float.POSITIVE_INFINITY;
        float minY = Float.POSITIVE_INFINITY;
        float maxX = Float.NEGATIVE_INFINITY;
        float maxY = Float.NEGATIVE_INFINITY;
        int hits = 0;

        // Visits all eight box corners: x and z at ±halfW, y at the feet or the top.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                for (int sy = 0; sy <= 1; sy++) {
                    WorldToScreen.ScreenPos point = WorldToScreen.projectUnbounded(
                            origin.method_1031(sx * halfW, sy * height, sz * halfW));
                    // Corners that cannot be projected are skipped, and the rest still bound the
                    // footprint.
                    if (point == null) {
                        continue;
                    }
                    hits++;
                    minX = Math.min(minX, point.x());
                    maxX = Math.max(maxX, point.x());
                    minY = Math.min(minY, point.y());
                    maxY = Math.max(maxY, point.y());
                }
            }
        }

        WorldToScreen.ScreenPos chest = projectTarget(entity, tickDelta);
        // A span needs at least two projected corners. The larger screen span is scaled by 0.56,
        // so a 60×90 footprint gives 50.4.
        float fromBox = hits >= 2 ? Math.max(maxX - minX, maxY - minY) * 0.56f : 0f;
        // Takes the larger of the box and perspective estimates, then clamps between 4 and
        // ringCap.
        float radius = class_3532.method_15363(Math.max(fromBox, perspectiveRadius(entity, tickDelta)), 4f, ringCap());

        // The projected chest point is preferred as centre. Otherwise the box centre is used, or
        // null when fewer than two corners projected.
        if (chest != null) {
            return new RingLayout(chest.x(), chest.y(), radius);
        }
        if (hits < 2) {
            return null;
        }
        return new RingLayout((minX + maxX) * 0.5f, (minY + maxY) * 0.5f, radius);
    }

    /**
     * Perspective-corrected on-screen radius: the entity's angular size, scaled to the GUI height.
     */
    private static float perspectiveRadius(class_1297 entity, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_243 cam = client.field_1773.method_19418().method_19326();
        class_243 center = entity.method_30950(tickDelta).method_1031(0.0, entity.method_17682() * 0.5, 0.0);
        // Distance is floored at 0.8 so the radius does not blow up when the camera is at or
        // inside the entity.
        double dist = Math.max(cam.method_1022(center), 0.8);
        float size = Math.max(entity.method_17681(), entity.method_17682());
        // Example: size 1.2 at distance 6 on a 360-high window gives 1.2 / 6 * 360 * 0.40 = 28.8.
        return (float) (size / dist * client.method_22683().method_4502() * 0.40);
    }

    private static float ringCap() {
        // A 360-high window caps the radius at 86.4.
        return class_310.method_1551().method_22683().method_4502() * 0.24f;
    }

    private static float ringWire(float radius) {
        // Three percent of the radius, clamped to 0.4..2; radius 40 gives 1.2.
        return class_3532.method_15363(radius * 0.03f, 0.4f, 2f);
    }

    private static float ringFillThick(float radius) {
        // Eleven percent of the radius, clamped to 0.5..9; radius 40 gives 4.4.
        return class_3532.method_15363(radius * 0.11f, 0.5f, 9f);
    }

    // ------------------------------------------------------------------
    //  Sci-fi "Hologram Scanner"
    // ------------------------------------------------------------------

    private static void drawHologram(class_332 graphics, class_327 font, float cx, float cy, float radius,
                                     CatchOddsResult result, float fill, float time) {
        int rgb = ringColor(result, fill);
        // Oscillates between 0.78 and 1.0.
        float pulse = 0.78f + 0.22f * (0.5f + 0.5f * class_3532.method_15374(time * 0.14f));
        // Near-white hologram rims (frame, halo, tick marks).
        float rim = 0.89f;
        float spin = time * 1.8f;
        float wire = ringWire(radius);
        float fillThick = ringFillThick(radius);
        // Halo width for radius 40: min(4.4 * 1.85, 11.2) = 8.14.
        float glow = Math.min(fillThick * 1.85f, radius * 0.28f);
        float inner = radius * 0.62f;
        float mid = radius * 0.72f;

        // --- Holo-glass disc + scanlines (subtle fill). ---
        RingRenderer.drawDisc(graphics, cx, cy, radius - wire * 2f, withAlpha(rgb, 0.07f * pulse));
        // The disc and scanlines are inset by two and three wire widths so they stay inside the
        // frame.
        RingRenderer.drawScanlines(graphics, cx, cy, radius - wire * 3f, time * 0.55f, withAlpha(rgb, 0.16f * pulse));

        // --- Double bright frame (field silhouette). ---
        RingRenderer.drawArc(graphics, cx, cy, radius + wire * 2.6f, radius + wire * 1.6f, 0f, 360f, withAlpha(0xFFFFFF, 0.12f * rim));
        RingRenderer.drawArc(graphics, cx, cy, radius, radius - wire, 0f, 360f, withAlpha(0xFFFFFF, 0.28f * rim));

        // --- Inner hub ring + hash ticks (dense white tech detail). ---
        RingRenderer.drawArc(graphics, cx, cy, inner, inner - wire * 0.8f, 0f, 360f, withAlpha(rgb, 0.22f * pulse));
        float hashOuter = radius + wire * 1.4f;
        float hashInner = radius - wire * 0.35f;
        // Tick marks straddle the main frame, from 0.35 wire inside to 1.4 wires outside.
        for (int i = 0; i < HASH_COUNT; i++) {
            float start = (360f / HASH_COUNT) * i;
            RingRenderer.drawArc(graphics, cx, cy, hashOuter, hashInner, start, 4.2f, withAlpha(0xFFFFFF, 0.18f * rim));
        }

        // --- Spinning data arcs (tech motion). ---
        for (int i = 0; i < 3; i++) {
            // Three arcs spaced 120 degrees apart turn together at 0.65 of spin, against
            // increasing angle.
            float start = -spin * 0.65f + i * 120f;
            RingRenderer.drawArc(graphics, cx, cy, mid, mid - wire, start, 38f, withAlpha(rgb, 0.20f * pulse), true);
        }

        // --- The capture gauge (filament + tip). ---
        if (fill > 0.001f) {
            // Fill 0.25 sweeps 90 degrees.
            float sweep = 360f * fill;
            // Three stacked layers: a wide faint halo, a mid band, and a bright narrow core.
            RingRenderer.drawArc(graphics, cx, cy, radius + wire * 0.8f, radius - glow, ARC_START, sweep, withAlpha(rgb, 0.18f * rim), true);
            RingRenderer.drawArc(graphics, cx, cy, radius - wire * 0.4f, radius - fillThick, ARC_START, sweep, withAlpha(rgb, 0.38f * pulse), true);
            RingRenderer.drawArc(graphics, cx, cy, radius - wire * 0.9f, radius - fillThick * 0.85f, ARC_START, sweep, withAlpha(rgb, 0.92f));
            // The tip starts 5 degrees before the sweep end and spans 7, so it overhangs the end
            // by 2 degrees.
            float head = ARC_START + sweep - 5f;
            RingRenderer.drawArc(graphics, cx, cy, radius + wire, radius - fillThick * 1.2f, head, 7f, withAlpha(0xFFFFFF, 0.85f), true);
        }

        // --- HUD tag: already caught vs new in species dex. ---
        drawDexTag(graphics, font, cx, cy, radius, result, pulse, time);
    }

    /** Sci-fi tag leader with holo glow text, caught / uncaught. */
    private static void drawDexTag(class_332 graphics, class_327 font, float cx, float cy, float radius,
                                   CatchOddsResult result, float pulse, float time) {
        // Boolean.TRUE.equals treats a null caughtSpecies as uncaught.
        boolean caught = Boolean.TRUE.equals(result.context().caughtSpecies());
        int rgb = caught ? DEX_CAUGHT : DEX_UNCAUGHT;
        String text = class_2561.method_43471(caught ? "capture_visor.hud.caught" : "capture_visor.hud.uncaught").getString();

        // Text scale follows the ring size: radius 20 gives 0.5, and radius 10 is held at the 0.42
        // floor.
        float scale = class_3532.method_15363(radius / 40f, 0.42f, 1.05f);
        float tracking = 1.35f;
        float textW = spacedWidth(font, text, tracking) * scale;
        float halfH = 6.8f * scale;
        // Adds 11 scaled pixels of padding on each side of the text.
        float halfW = textW * 0.5f + 11f * scale;

        // Tag panel sits toward the upper-right; leader runs up-right from the ring's frame.
        float rimX = cx + radius * 0.72f;
        float rimY = cy - radius * 0.72f;
        // The tag's left edge sits 6 scaled pixels right of the leader's start.
        float tagCx = rimX + halfW + 6f * scale;
        float tagCy = rimY - halfH * 0.2f;

        float x0 = tagCx - halfW;
        float x1 = tagCx + halfW;
        float y0 = tagCy - halfH;
        float y1 = tagCy + halfH;

        // A slight flicker between 0.97 and 1.0, multiplied into every tag alpha.
        float flicker = 0.97f + 0.03f * (0.5f + 0.5f * class_3532.method_15374(time * 0.45f));
        float alphaMul = pulse * flicker;

        // Backing panel + scanlines (subtle tint, not flat black).
        int backing = caught ? 0x0002141C : 0x001A0508;
        RingRenderer.drawRect(graphics, x0, y0, x1, y1, withAlpha(backing, 0.82f * alphaMul), false);
        RingRenderer.drawRect(graphics, x0, y0, x1, y1, withAlpha(rgb, 0.22f * alphaMul), true);
        RingRenderer.drawScanlinesBox(graphics, x0, y0, x1, y1, time * 0.85f, withAlpha(rgb, 0.48f * alphaMul));

        // Bright wire frame + corner brackets (reads as projected UI).
        drawWireFrame(graphics, x0, y0, x1, y1, 1.15f * scale, withAlpha(rgb, 1f * alphaMul));
        drawCorners(graphics, x0, y0, x1, y1, 4.2f * scale, withAlpha(0xFFFFFF, 0.95f * alphaMul));

        // Leader: ring rim → tag edge.
        float stem = 0.7f * scale;
        // A thin bar from the rim point to the tag's left edge at tag-centre height, 1.4 scaled
        // pixels thick.
        RingRenderer.drawRect(graphics, rimX, tagCy - stem, x0, tagCy + stem, withAlpha(rgb, 0.85f * alphaMul), true);

        drawHoloText(graphics, font, text, tagCx, tagCy - 3.8f * scale, scale, tracking, rgb, alphaMul);
    }

    /**
     * Four edge strips, each t thick, laid inside the rectangle bounds.
     */
    private static void drawWireFrame(class_332 graphics, float x0, float y0, float x1, float y1, float t, int argb) {
        RingRenderer.drawRect(graphics, x0, y0, x1, y0 + t, argb, true);
        RingRenderer.drawRect(graphics, x0, y1 - t, x1, y1, argb, true);
        RingRenderer.drawRect(graphics, x0, y0, x0 + t, y1, argb, true);
        RingRenderer.drawRect(graphics, x1 - t, y0, x1, y1, argb, true);
    }

    private static void drawCorners(class_332 graphics, float x0, float y0, float x1, float y1, float arm, int argb) {
        // Bracket thickness stays fixed while the arm length scales.
        float t = 1.15f;
        // Top-left, top-right, bottom-left, bottom-right L-brackets.
        RingRenderer.drawRect(graphics, x0, y0, x0 + arm, y0 + t, argb, true);
        RingRenderer.drawRect(graphics, x0, y0, x0 + t, y0 + arm, argb, true);
        RingRenderer.drawRect(graphics, x1 - arm, y0, x1, y0 + t, argb, true);
        RingRenderer.drawRect(graphics, x1 - t, y0, x1, y0 + arm, argb, true);
        RingRenderer.drawRect(graphics, x0, y1 - t, x0 + arm, y1, argb, true);
        RingRenderer.drawRect(graphics, x0, y1 - arm, x0 + t, y1, argb, true);
        RingRenderer.drawRect(graphics, x1 - arm, y1 - t, x1, y1, argb, true);
        RingRenderer.drawRect(graphics, x1 - t, y1 - arm, x1, y1, argb, true);
    }

    /** Sci-fi HUD text with a bright core + colored glow halo. */
    private static void drawHoloText(class_332 graphics, class_327 font, String text, float cx, float cy, float scale,
                                     float tracking, int rgb, float alpha) {
        // Width is unscaled because the pose scale below applies to all glyph positions.
        float total = spacedWidth(font, text, tracking);
        int glow = withAlpha(rgb, 0.92f * alpha);
        // Core is the tag colour mixed 38% toward white; 0xFF3A48 becomes (255, 133, 142).
        int core = withAlpha(mixRgb(rgb, 0xFFFFFF, 0.38f), 1f);
        // The eight one-pixel neighbour offsets around each glyph.
        final int[][] halo = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}, {-1, -1}, {1, -1}, {-1, 1}, {1, 1}};

        RingRenderer.resetGuiBlend(graphics);
        // Every push here must match the pop after the loop, or later HUD drawing inherits this
        // translate and scale.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(cx, cy, 0f);
        graphics.method_51448().method_22905(scale, scale, 1f);

        float x = -total / 2f;
        for (int i = 0; i < text.length(); i++) {
            String ch = String.valueOf(text.charAt(i));
            int w = font.method_1727(ch);
            // Each glyph is drawn separately so tracking can be added between them, and its x is
            // rounded because the draw call takes ints.
            int ix = Math.round(x);
            for (int[] d : halo) {
                graphics.method_51433(font, ch, ix + d[0], d[1], glow, false);
            }
            graphics.method_51433(font, ch, ix, 0, core, false);
            x += w + tracking;
        }
        graphics.method_51448().method_22909();
    }

    /**
     * Sums glyph widths plus tracking between glyphs but not after the last; an empty string gives
     * 0.
     */
    private static float spacedWidth(class_327 font, String text, float tracking) {
        float width = 0f;
        for (int i = 0; i < text.length(); i++) {
            width += font.method_1727(String.valueOf(text.charAt(i)));
            if (i < text.length() - 1) {
                width += tracking;
            }
        }
        return width;
    }

    /**
     * Per-channel linear mix; the alpha byte of the result is zero, and callers add alpha with
     * withAlpha.
     */
    private static int mixRgb(int from, int to, float t) {
        t = class_3532.method_15363(t, 0f, 1f);
        int ar = (from >> 16) & 0xFF;
        int ag = (from >> 8) & 0xFF;
        int ab = from & 0xFF;
        int br = (to >> 16) & 0xFF;
        int bg = (to >> 8) & 0xFF;
        int bb = to & 0xFF;
        int r = Math.round(ar + (br - ar) * t);
        int g = Math.round(ag + (bg - ag) * t);
        int bl = Math.round(ab + (bb - ab) * t);
        return (r << 16) | (g << 8) | bl;
    }

    /** Outer ring hue: gauge colors only. */
    private static int ringColor(CatchOddsResult result, float fill) {
        if (!result.capturable()) {
            return RING_FAIL;
        }
        if (result.ball().guaranteed()) {
            return RING_GUARANTEED;
        }
        return redToGreen(fill);
    }

    /**
     * The lower half runs red toward yellow and the upper half yellow toward green. t = 0.25 gives
     * (255, 144, 48), and t = 0.75 gives (128, 255, 88).
     */
    private static int redToGreen(float t) {
        t = class_3532.method_15363(t, 0f, 1f);
        int r;
        int g;
        int b;
        if (t < 0.5f) {
            float u = t * 2f;
            r = 0xFF;
            g = Math.round(0x20 + (0xFF - 0x20) * u);
            b = 0x30;
        } else {
            float u = (t - 0.5f) * 2f;
            r = Math.round(0xFF * (1f - u));
            g = 0xFF;
            b = Math.round(0x30 + (0x80 - 0x30) * u);
        }
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Alpha is clamped and scaled to a byte that replaces the top byte; 0.5 gives 128.
     */
    private static int withAlpha(int rgb, float alpha) {
        int a = Math.round(class_3532.method_15363(alpha, 0f, 1f) * 255f);
        return (a << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Returns the empty stack constant when neither hand holds a ball item.
     */
    private static class_1799 heldBallStack(class_746 player) {
        class_1799 main = player.method_6047();
        if (main.method_7909() instanceof PokeBallItem) {
            return main;
        }
        class_1799 off = player.method_6079();
        if (off.method_7909() instanceof PokeBallItem) {
            return off;
        }
        return class_1799.field_8037;
    }

    private static PokeBall pokeBallOf(class_1799 stack) {
        return stack.method_7909() instanceof PokeBallItem item ? item.getPokeBall() : null;
    }

    /**
     * Ring centre and radius in the same screen units that WorldToScreen returns.
     */
    private record RingLayout(float x, float y, float radius) {
    }
}
