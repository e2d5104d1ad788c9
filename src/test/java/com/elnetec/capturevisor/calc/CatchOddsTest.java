package com.elnetec.capturevisor.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Checks the plain CatchOdds arithmetic, with no game running. The chance is clamped to the range
 * 0 to 1, each factor multiplies the modified rate, low levels get a bonus, and statuses map to
 * group multipliers.
 */
class CatchOddsTest {

    @Test
    void theChanceStaysBetweenZeroAndOne() {
        assertEquals(0.0, CatchOdds.fromModifiedRate(0.0F));
        // A health argument of 2.0 gives a negative health multiplier, and the chance clamps to 0.
        // At the other end, a modified rate of 256 gives exactly 1.
        assertEquals(0.0, CatchOdds.chance(45.0F, 2.0F, 20, 1.0F, 1.0F, true), "negative health multiplier");
        assertEquals(1.0, CatchOdds.fromModifiedRate(256.0F));
        double low = CatchOdds.fromModifiedRate(3.0F);
        double high = CatchOdds.fromModifiedRate(200.0F);
        assertTrue(0.0 < low && low < high && high < 1.0);
    }

    @Test
    void everyFactorMultipliesTheRate() {
        // Full health (1/3) times 45, times 1.5 for the ball, 2.5 for sleep, 2 for level 5, halved out of battle.
        assertEquals(CatchOdds.fromModifiedRate(45.0F / 3.0F * 1.5F * 2.5F * 2 * 0.5F),
                CatchOdds.chance(45.0F, 1.0F, 5, 1.5F, 2.5F, false), 1.0E-9);
        // Full health gives one third and zero health gives 1, so lower health raises the rate.
        assertEquals(1.0F / 3.0F, CatchOdds.healthMultiplier(1.0F), 1.0E-6);
        assertEquals(1.0F, CatchOdds.healthMultiplier(0.0F));
    }

    @Test
    void lowLevelsGetABonus() {
        // The bonus is 3 at level 1, 2 at level 5, and 1 at levels 12 and 13.
        assertEquals(3, CatchOdds.lowLevelBonus(1));
        assertEquals(2, CatchOdds.lowLevelBonus(5));
        assertEquals(1, CatchOdds.lowLevelBonus(12));
        assertEquals(1, CatchOdds.lowLevelBonus(13));
    }

    @Test
    void statusesMultiplyByTheirGroup() {
        // frozen gives 2.5 and poisonbadly gives 1.5. confusion falls in no group and gives 1, as
        // does a null status.
        assertEquals(2.5F, CatchOdds.statusMultiplier("frozen"));
        assertEquals(1.5F, CatchOdds.statusMultiplier("poisonbadly"));
        assertEquals(1.0F, CatchOdds.statusMultiplier("confusion"));
        assertEquals(1.0F, CatchOdds.statusMultiplier(null));
    }
}
