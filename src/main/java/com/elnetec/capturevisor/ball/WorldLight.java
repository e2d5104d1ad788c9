package com.elnetec.capturevisor.ball;

import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_3532;

/**
 * The effective light level at a position: block light, or skylight reduced by the
 * time-of-day / rain / thunder darkening, whichever is brighter.
 */
public final class WorldLight {

    private WorldLight() {}

    /**
     * Effective light at {@code pos}: the max of the block light and the skylight minus the
     * time/weather darkening.
     */
    public static int at(class_1937 world, class_2338 pos) {
        int block = world.method_8314(class_1944.field_9282, pos);
        int sky = world.method_8314(class_1944.field_9284, pos);
        // Sky light can drop below zero after darkening; taking the max keeps the result at least
        // the block light.
        return Math.max(block, sky - skyDarken(world));
    }

    /** The vanilla time-of-day / rain / thunder sky darkening, in 0-15 light levels. */
    public static int skyDarken(class_1937 world) {
        double rain = 1.0 - world.method_8430(1.0F) * 5.0F / 16.0;
        double thunder = 1.0 - world.method_8478(1.0F) * 5.0F / 16.0;
        // The cosine is clamped to -0.25..0.25, so sun runs 0 to 1: at 0.25, with rain and thunder
        // factors at 1, darkening is 0; at -0.25 it is 11.
        double sun = 0.5 + 2.0 * class_3532.method_15350(
                Math.cos(world.method_30274(1.0F) * (Math.PI * 2)), -0.25, 0.25);
        // Each weather factor runs from 1 down to 11/16; the int cast truncates, e.g. 5.8 becomes
        // 5.
        return (int)((1.0 - sun * rain * thunder) * 11.0);
    }
}
