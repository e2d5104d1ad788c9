package com.elnetec.capturevisor.ball;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/**
 * Checks WorldLight on a bare class_1937 world. It covers full sky light at noon, how far rain
 * plus thunder darken the sky, the night value, and block light overriding a lower sky value.
 */
class WorldLightTest {

    @Test
    void skylightDarkensAtNightAndInStormsAndBlockLightWins() {
        class_1937 world = new class_1937();
        class_2338 pos = new class_2338(0, 64, 0);
        world.time = 6000L;
        assertEquals(15, WorldLight.at(world, pos));
        world.rainGradient = 1.0F;
        world.thunderGradient = 1.0F;
        // Full rain and full thunder together darken the sky by 5.
        assertEquals(5, WorldLight.skyDarken(world));
        world.rainGradient = 0.0F;
        world.thunderGradient = 0.0F;
        world.time = 18000L;
        // At 18000 the sky gives 4 at this position. With block light 7, the reported value
        // becomes 7, the larger of the two.
        assertEquals(4, WorldLight.at(world, pos));
        world.blockLight = 7;
        assertEquals(7, WorldLight.at(world, pos));
    }
}
