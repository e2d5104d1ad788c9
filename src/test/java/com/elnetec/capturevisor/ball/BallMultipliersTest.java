package com.elnetec.capturevisor.ball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.pokemon.Gender;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Tests BallMultipliers.of directly on hand-built BallContext values, with no game running. Target
 * holds one mutable field per context component and builds a fresh context on each call, so a test
 * changes a field and asks again. The expected multipliers and reason keys pin each ball's rule at
 * and around its thresholds. Besides the multiplier, a BallResult carries a reason key, the
 * arguments shown with it, whether the condition was met, and whether the catch is guaranteed.
 */
class BallMultipliersTest {

    /** A wild level-20 Electric Pokémon at noon, out of battle; each test changes what its rule reads. */
    private static final class Target {
        String species = "cobblemon:pikachu";
        int level = 20;
        Gender gender = Gender.MALE;
        Set<String> types = Set.of("electric");
        float weight = 60.0F;
        int baseSpeed = 90;
        Set<String> labels = Set.of();
        String status;
        int light = 15;
        boolean moonGateOpen;
        int moonPhase;
        boolean underwater;
        boolean temperate;
        boolean inBattle;
        int turn;
        BallContext.Battler battler;
        Boolean caught;
        Set<String> aspects = Set.of();

        /**
         * The arguments follow the BallContext constructor order, so a new context component needs
         * both a field here and a slot in this call.
         */
        BallResult ball(String name) {
            return BallMultipliers.of(name, new BallContext(species, level, gender, types, weight, baseSpeed, labels,
                    status, light, moonGateOpen, moonPhase, underwater, temperate, inBattle, turn, battler, caught, aspects));
        }

        float multiplier(String name) {
            return ball(name).multiplier();
        }
    }

    @Test
    void turnBasedBallsNeedABattleAndCountItsTurns() {
        Target target = new Target();
        // Out of battle, the turn-based balls give a no_battle reason key instead of a turn-based
        // multiplier.
        assertEquals("catch_odds.ball.quick.no_battle", target.ball("quick_ball").reasonKey());
        assertEquals("catch_odds.ball.timer.no_battle", target.ball("timer_ball").reasonKey());
        target.inBattle = true;
        target.turn = 1;
        // On turn 1 the Quick Ball gives 5 and the Timer Ball 0.4. From turn 2 the Quick Ball
        // drops to 1. By turn 12 the Timer Ball is capped at 4 and reports the max reason.
        assertEquals(5.0F, target.multiplier("quick_ball"));
        assertEquals(0.4F, target.multiplier("timer_ball"), 1.0E-6);
        target.turn = 2;
        assertEquals(1.0F, target.multiplier("quick_ball"));
        target.turn = 12;
        BallResult timer = target.ball("timer_ball");
        assertEquals(4.0F, timer.multiplier());
        assertEquals("catch_odds.ball.timer.max", timer.reasonKey());
    }

    @Test
    void lightWaterAndTheMoonGateAndPhase() {
        Target target = new Target();
        assertEquals(1.0F, target.multiplier("dusk_ball"));
        // Dusk Ball: light 15 gives 1, light 7 gives 3, and light 0 gives 3.5. Only these three
        // light levels are checked.
        target.light = 7;
        assertEquals(3.0F, target.multiplier("dusk_ball"));
        target.light = 0;
        assertEquals(3.5F, target.multiplier("dusk_ball"));

        assertEquals(1.0F, target.multiplier("dive_ball"));
        target.underwater = true;
        assertEquals(3.5F, target.multiplier("dive_ball"));

        // With the gate closed, the Moon Ball stays at 1, but its second reason argument still
        // carries the current phase's multiplier: "4" for phase 0.
        BallResult closed = target.ball("moon_ball");
        assertEquals(1.0F, closed.multiplier());
        assertEquals("catch_odds.ball.moon.closed", closed.reasonKey());
        assertEquals("4", closed.args().get(1), "the phase's multiplier is still shown");
        target.moonGateOpen = true;
        assertEquals(4.0F, target.multiplier("moon_ball"));
        // With the gate open, phase 0 gives 4, phase 7 gives 2.5, phase 6 gives 1.5, and phase 4
        // gets the wrong_phase reason.
        target.moonPhase = 7;
        assertEquals(2.5F, target.multiplier("moon_ball"));
        target.moonPhase = 6;
        assertEquals(1.5F, target.multiplier("moon_ball"));
        target.moonPhase = 4;
        assertEquals("catch_odds.ball.moon.wrong_phase", target.ball("moon_ball").reasonKey());
    }

    @Test
    void speciesStatsTypesAndLabels() {
        Target target = new Target();
        assertEquals(1.0F, target.multiplier("net_ball"));
        // Net Ball: the Grass and Water pair gives 3, where Electric alone gave 1.
        target.types = Set.of("grass", "water");
        assertEquals(3.0F, target.multiplier("net_ball"));

        // Nest Ball against levels 21 and 30 gives 2 and 1, so the bonus is gone by level 30.
        target.level = 21;
        assertEquals(2.0F, target.multiplier("nest_ball"), 1.0E-6);
        target.level = 30;
        assertEquals(1.0F, target.multiplier("nest_ball"));

        assertEquals(1.0F, target.multiplier("fast_ball"));
        // Fast Ball: base speed 90 gives 1 and base speed 100 gives 4.
        target.baseSpeed = 100;
        assertEquals(4.0F, target.multiplier("fast_ball"));

        assertEquals(1.0F, target.multiplier("heavy_ball"));
        // Heavy Ball steps up with weight: 60 gives 1, 1000 gives 1.5, 2000 gives 2.5, and 3000
        // gives 4.
        target.weight = 1000.0F;
        assertEquals(1.5F, target.multiplier("heavy_ball"));
        target.weight = 2000.0F;
        assertEquals(2.5F, target.multiplier("heavy_ball"));
        target.weight = 3000.0F;
        assertEquals(4.0F, target.multiplier("heavy_ball"));

        assertEquals(1.0F, target.multiplier("beast_ball"));
        // Beast Ball reads the ultra_beast label, Lure Ball reads the fished aspect, and Park Ball
        // reads the temperate flag.
        target.labels = Set.of("ultra_beast");
        assertEquals(5.0F, target.multiplier("beast_ball"));

        assertEquals(1.0F, target.multiplier("lure_ball"));
        target.aspects = Set.of("fished");
        assertEquals(4.0F, target.multiplier("lure_ball"));

        assertEquals(1.0F, target.multiplier("park_ball"));
        target.temperate = true;
        assertEquals(2.5F, target.multiplier("park_ball"));
    }

    @Test
    void theDreamBallWantsSleepAndTheSafariBallWantsNoBattle() {
        Target target = new Target();
        // Dream Ball needs the sleep status, and paralysis leaves it at 1. Safari Ball gives 1.5
        // out of battle and 1 in battle.
        target.status = "paralysis";
        assertEquals(1.0F, target.multiplier("dream_ball"));
        target.status = "sleep";
        assertEquals(4.0F, target.multiplier("dream_ball"));

        assertEquals(1.5F, target.multiplier("safari_ball"));
        target.inBattle = true;
        assertEquals(1.0F, target.multiplier("safari_ball"));
    }

    @Test
    void loveAndLevelBallsCompareWithTheBattler() {
        Target target = new Target();
        // With no battler, the Love Ball and Level Ball give no_battler reason keys.
        assertEquals("catch_odds.ball.love.no_battler", target.ball("love_ball").reasonKey());
        assertEquals("catch_odds.ball.level.no_battler", target.ball("level_ball").reasonKey());

        target.battler = new BallContext.Battler("cobblemon:pikachu", Gender.FEMALE, 20);
        // Love Ball: the same species with the opposite gender gives 8, and another species with
        // the opposite gender gives 2.5. The same gender or a genderless battler gives a reason
        // key instead.
        assertEquals(8.0F, target.multiplier("love_ball"));
        target.battler = new BallContext.Battler("cobblemon:eevee", Gender.FEMALE, 20);
        assertEquals(2.5F, target.multiplier("love_ball"));
        target.battler = new BallContext.Battler("cobblemon:eevee", Gender.MALE, 20);
        assertEquals("catch_odds.ball.love.same_gender", target.ball("love_ball").reasonKey());
        target.battler = new BallContext.Battler("cobblemon:eevee", Gender.GENDERLESS, 20);
        assertEquals("catch_odds.ball.love.genderless", target.ball("love_ball").reasonKey());

        // The Level Ball compares the battler's level with the target's 20. Equal gives 1, 21
        // gives 2, 80 gives 3, and 81 gives 4, so the top step needs strictly more than four times
        // the target's level.
        assertEquals(1.0F, target.multiplier("level_ball"));
        target.battler = new BallContext.Battler("cobblemon:eevee", Gender.MALE, 21);
        assertEquals(2.0F, target.multiplier("level_ball"));
        target.battler = new BallContext.Battler("cobblemon:eevee", Gender.MALE, 80);
        assertEquals(3.0F, target.multiplier("level_ball"), "80 is not above four times 20");
        target.battler = new BallContext.Battler("cobblemon:eevee", Gender.MALE, 81);
        assertEquals(4.0F, target.multiplier("level_ball"));
    }

    @Test
    void theRepeatBallFollowsThePokedex() {
        Target target = new Target();
        // Repeat Ball covers the three caught states: null gives the unknown reason, false gives
        // not_registered, and true gives 3.5.
        assertEquals("catch_odds.ball.repeat.unknown", target.ball("repeat_ball").reasonKey());
        target.caught = false;
        assertEquals("catch_odds.ball.repeat.not_registered", target.ball("repeat_ball").reasonKey());
        target.caught = true;
        assertEquals(3.5F, target.multiplier("repeat_ball"));
    }

    @Test
    void ancientAndUnknownBallsUseTheirTablesOrOneTimes() {
        Target target = new Target();
        // Ancient balls use their own table: the origin ball guarantees the catch, the wing ball
        // gives 1.5, the gigaton ball 2, and the ancient poke ball 1. An unlisted name gives 1,
        // with the condition unmet and no guarantee.
        assertTrue(target.ball("ancient_origin_ball").guaranteed());
        assertEquals(1.5F, target.multiplier("ancient_wing_ball"));
        assertEquals(2.0F, target.multiplier("ancient_gigaton_ball"));
        assertEquals(1.0F, target.multiplier("ancient_poke_ball"));
        BallResult unknown = target.ball("modded_ball");
        // The three values are compared as one list, so a failure shows them together.
        assertEquals(List.of(1.0F, false, false), List.of(unknown.multiplier(), unknown.conditionMet(), unknown.guaranteed()));
    }
}
