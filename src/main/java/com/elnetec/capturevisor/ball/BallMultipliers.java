/*
 * Maps a ball's identifier path and a BallContext to one BallResult. Paths with the ancient_
 * prefix use their own fixed table, fixed-rate balls return constant results, and each conditional
 * ball runs a single rule against the context. Any unlisted path falls back to an unconditional
 * 1x. Every rule returns one multiplier, a met flag, a reason key and the arguments for its
 * translated text; the flavour variants also set the result's white tag.
 */
package com.elnetec.capturevisor.ball;

import com.cobblemon.mod.common.pokemon.Gender;

import net.minecraft.class_2561;

/** Poké Ball multipliers and the reasons shown for them. */
public final class BallMultipliers {
    /**
     * The Timer Ball gains 0.4 per turn up to 4x, so turn 10 reaches the cap; TIMER_MAX_TURN is
     * used only as a display argument.
     */
    private static final float TIMER_STEP = 0.4F;
    private static final float TIMER_CAP = 4.0F;
    public static final int TIMER_MAX_TURN = 10;
    private static final int NEST_MAX_LEVEL = 30;
    private static final int DUSK_MAX_LIGHT = 7;
    private static final int FAST_MIN_SPEED = 100;
    private static final float HEAVY_MAX_HG = 3000.0F;

    private BallMultipliers() {
    }

    public static BallResult of(String ballPath, BallContext ctx) {
        // Checked before the switch, so every ancient path, even an unlisted one, goes through the
        // ancient table and never reaches the plain names.
        if (ballPath.startsWith("ancient_")) {
            return ancient(ballPath);
        }

        return switch (ballPath) {
            case "master_ball", "origin_ball" -> BallResult.alwaysCatches();
            case "great_ball", "sport_ball" -> BallResult.always(1.5F);
            case "ultra_ball" -> BallResult.always(2.0F);
            case "poke_ball", "premier_ball", "cherish_ball" -> BallResult.always(1.0F);
            // Flavour only: these balls keep a neutral 1x multiplier.
            case "friend_ball" -> BallResult.flavour(1.0F, true, "catch_odds.ball.friend.effect");
            case "luxury_ball" -> BallResult.flavour(1.0F, true, "catch_odds.ball.luxury.effect");
            case "heal_ball" -> BallResult.flavour(1.0F, true, "catch_odds.ball.heal.effect");

            case "quick_ball" -> quick(ctx);
            case "timer_ball" -> timer(ctx);
            case "safari_ball" -> safari(ctx);
            case "dusk_ball" -> dusk(ctx);
            case "dive_ball" -> dive(ctx);
            case "moon_ball" -> moon(ctx);
            case "net_ball" -> net(ctx);
            case "nest_ball" -> nest(ctx);
            case "fast_ball" -> fast(ctx);
            case "heavy_ball" -> heavy(ctx);
            case "beast_ball" -> beast(ctx);
            case "dream_ball" -> dream(ctx);
            case "love_ball" -> love(ctx);
            case "level_ball" -> level(ctx);
            case "repeat_ball" -> repeat(ctx);
            case "lure_ball" -> lure(ctx);
            case "park_ball" -> park(ctx);
            default -> BallResult.always(1.0F);
        };
    }

    private static BallResult ancient(String ballPath) {
        return switch (ballPath) {
            case "ancient_origin_ball" -> BallResult.alwaysCatches();
            case "ancient_great_ball", "ancient_leaden_ball", "ancient_wing_ball" -> BallResult.always(1.5F);
            case "ancient_ultra_ball", "ancient_gigaton_ball", "ancient_jet_ball" -> BallResult.always(2.0F);
            default -> BallResult.always(1.0F);
        };
    }

    // --- Turn-based ---------------------------------------------------------

    private static BallResult quick(BallContext ctx) {
        if (!ctx.inBattle()) {
            return BallResult.none("catch_odds.ball.quick.no_battle");
        }
        // Only turn 1 qualifies; on any other turn the turn number is passed into the reason text.
        if (ctx.turn() != 1) {
            return BallResult.none("catch_odds.ball.quick.too_late", ctx.turn());
        }
        return BallResult.of(5.0F, true, "catch_odds.ball.quick.first_turn");
    }

    private static BallResult timer(BallContext ctx) {
        if (!ctx.inBattle()) {
            return BallResult.none("catch_odds.ball.timer.no_battle");
        }
        int turn = ctx.turn();
        // Example: turn 3 gives 1.2x with the "turn" key, turn 10 gives exactly 4.0x and takes the
        // "max" key, and turn 15 is clamped to 4.0x.
        float multiplier = Math.min(turn * TIMER_STEP, TIMER_CAP);
        if (multiplier >= TIMER_CAP) {
            return BallResult.of(multiplier, true, "catch_odds.ball.timer.max", turn, TIMER_MAX_TURN);
        }
        return BallResult.of(multiplier, true, "catch_odds.ball.timer.turn", turn, TIMER_MAX_TURN);
    }

    // --- Environment / species ----------------------------------------------

    /** Whether a ball ignores the out-of-battle penalty; only the Safari Ball does. */
    public static boolean skipsOutOfBattlePenalty(String ballPath) {
        // Only the exact path matches, so an ancient_-prefixed path does not qualify.
        return "safari_ball".equals(ballPath);
    }

    private static BallResult safari(BallContext ctx) {
        // The reverse of the battle balls: in battle it stays neutral, and it gives 1.5x only
        // outside battle.
        if (ctx.inBattle()) {
            return BallResult.none("catch_odds.ball.safari.in_battle");
        }
        return BallResult.of(1.5F, true, "catch_odds.ball.safari.out_of_battle");
    }

    private static BallResult dusk(BallContext ctx) {
        int light = ctx.lightLevel();
        // Light 0 gives 3.5x, 1 to 7 gives 3x, and 8 or more stays 1x; each branch passes the
        // light level and the cap of 7 for its text.
        if (light == 0) {
            return BallResult.of(3.5F, true, "catch_odds.ball.dusk.pitch_black", light, DUSK_MAX_LIGHT);
        }
        if (light <= DUSK_MAX_LIGHT) {
            return BallResult.of(3.0F, true, "catch_odds.ball.dusk.dark", light, DUSK_MAX_LIGHT);
        }
        return BallResult.of(1.0F, false, "catch_odds.ball.dusk.too_bright", light, DUSK_MAX_LIGHT);
    }

    private static BallResult dive(BallContext ctx) {
        return ctx.targetUnderwater()
                ? BallResult.flavour(3.5F, true, "catch_odds.ball.dive.underwater")
                : BallResult.noneFlavour("catch_odds.ball.dive.not_underwater");
    }

    private static BallResult moon(BallContext ctx) {
        int phase = ctx.moonPhase();
        // Phase 0 is the strongest; phases 3, 4 and 5 fall to the default 1x, and the default key
        // names each of them as the new moon.
        float phaseMultiplier = switch (phase) {
            case 0 -> 4.0F;
            case 1, 7 -> 2.5F;
            case 2, 6 -> 1.5F;
            default -> 1.0F;
        };
        // The phase bonus only applies while the gate is open.
        float multiplier = ctx.moonBallGateOpen() ? phaseMultiplier : 1.0F;

        String phaseKey = switch (phase) {
            case 0 -> "catch_odds.moon.full";
            case 1, 7 -> "catch_odds.moon.gibbous";
            case 2, 6 -> "catch_odds.moon.quarter";
            default -> "catch_odds.moon.new";
        };
        class_2561 phaseName = class_2561.method_43471(phaseKey);

        String key;
        // With the gate closed, the text still shows the phase's own multiplier through
        // formatMult(phaseMultiplier), even though 1x is applied.
        if (!ctx.moonBallGateOpen()) {
            key = "catch_odds.ball.moon.closed";
        } else if (multiplier > 1.0F) {
            key = "catch_odds.ball.moon.phase";
        } else {
            key = "catch_odds.ball.moon.wrong_phase";
        }
        return BallResult.of(multiplier, multiplier > 1.0F, key, phaseName, formatMult(phaseMultiplier));
    }

    private static String formatMult(float value) {
        // Whole values print with no decimals and others with two: 4.0 gives "4" and 2.5 gives
        // "2.50", with the default locale's decimal separator.
        return value == Math.rint(value) ? String.valueOf((int) value) : String.format("%.2f", value);
    }

    private static BallResult net(BallContext ctx) {
        // Depends on the lower-cased type names built by the context factory.
        boolean matches = ctx.types().contains("bug") || ctx.types().contains("water");
        return matches
                ? BallResult.flavour(3.0F, true, "catch_odds.ball.net.bug_water")
                : BallResult.noneFlavour("catch_odds.ball.net.wrong_type");
    }

    // --- Target species / level stats ---------------------------------------

    private static BallResult nest(BallContext ctx) {
        int level = ctx.level();
        if (level >= NEST_MAX_LEVEL) {
            return BallResult.of(1.0F, false, "catch_odds.ball.nest.too_strong", level, NEST_MAX_LEVEL);
        }
        // Below level 30 this is (41 - level) / 10 with a floor of 1: level 1 gives 4.0x, level 20
        // gives 2.1x and level 29 gives 1.2x.
        float multiplier = Math.max((41 - level) / 10.0F, 1.0F);
        return BallResult.of(multiplier, true, "catch_odds.ball.nest.low_level", level, NEST_MAX_LEVEL);
    }

    private static BallResult fast(BallContext ctx) {
        int speed = ctx.baseSpeed();
        // A base speed of exactly 100 qualifies; both branches use the same reason key and differ
        // only in the multiplier and the met flag.
        return speed >= FAST_MIN_SPEED
                ? BallResult.of(4.0F, true, "catch_odds.ball.fast.speed", speed, FAST_MIN_SPEED)
                : BallResult.of(1.0F, false, "catch_odds.ball.fast.speed", speed, FAST_MIN_SPEED);
    }

    private static BallResult heavy(BallContext ctx) {
        float weight = ctx.weight();
        // Weight is divided by 10 for display: 2100 shows as "210.0" against a cap shown as "300".
        String kilos = String.format("%.1f", weight / 10.0F);
        String maxKilos = String.format("%.0f", HEAVY_MAX_HG / 10.0F);
        // Tiers: 3000 or more gives 4x, 2000 up to 3000 gives 2.5x, 1000 up to 2000 gives 1.5x,
        // and anything lighter stays 1x.
        if (weight >= HEAVY_MAX_HG) {
            return BallResult.of(4.0F, true, "catch_odds.ball.heavy.heavy", kilos, maxKilos);
        }
        if (weight >= 2000.0F) {
            return BallResult.of(2.5F, true, "catch_odds.ball.heavy.heavy", kilos, maxKilos);
        }
        if (weight >= 1000.0F) {
            return BallResult.of(1.5F, true, "catch_odds.ball.heavy.heavy", kilos, maxKilos);
        }
        return BallResult.of(1.0F, false, "catch_odds.ball.heavy.too_light", kilos, maxKilos);
    }

    private static BallResult beast(BallContext ctx) {
        return ctx.labels().contains("ultra_beast")
                ? BallResult.flavour(5.0F, true, "catch_odds.ball.beast.ultra_only")
                : BallResult.noneFlavour("catch_odds.ball.beast.ultra_only");
    }

    private static BallResult dream(BallContext ctx) {
        // The factory also sets "sleep" for a sleeping pose, so a target shown asleep with no
        // status still qualifies.
        return "sleep".equals(ctx.statusPath())
                ? BallResult.flavour(4.0F, true, "catch_odds.ball.dream.asleep")
                : BallResult.noneFlavour("catch_odds.ball.dream.needs_sleep");
    }

    // --- In-battle / record based -------------------------------------------

    private static BallResult love(BallContext ctx) {
        BallContext.Battler battler = ctx.battler();
        // Checks run in order: no battler, then either side genderless or unknown, then same
        // gender; only after those does a same-species pair get 8x, while any other
        // opposite-gender pair gets 2.5x.
        if (battler == null) {
            return BallResult.none("catch_odds.ball.love.no_battler");
        }
        if (ctx.gender() == null || ctx.gender() == Gender.GENDERLESS
                || battler.gender() == null || battler.gender() == Gender.GENDERLESS) {
            return BallResult.none("catch_odds.ball.love.genderless");
        }
        if (ctx.gender() == battler.gender()) {
            return BallResult.none("catch_odds.ball.love.same_gender");
        }
        if (battler.speciesId().equals(ctx.speciesId())) {
            return BallResult.of(8.0F, true, "catch_odds.ball.love.match");
        }
        return BallResult.of(2.5F, true, "catch_odds.ball.love.opposite");
    }

    private static BallResult level(BallContext ctx) {
        BallContext.Battler battler = ctx.battler();
        // A battler level of 0 or below is treated the same as having no battler.
        if (battler == null || battler.level() <= 0) {
            return BallResult.none("catch_odds.ball.level.no_battler");
        }
        int mine = battler.level();
        int theirs = ctx.level();
        float multiplier;
        // Strict comparisons from the top tier down: against a level 10 target, 41 or more gives
        // 4x, 21 to 40 gives 3x, 11 to 20 gives 2x, and 10 or less stays 1x.
        if (mine > theirs * 4) {
            multiplier = 4.0F;
        } else if (mine > theirs * 2) {
            multiplier = 3.0F;
        } else if (mine > theirs) {
            multiplier = 2.0F;
        } else {
            multiplier = 1.0F;
        }
        return BallResult.of(multiplier, multiplier > 1.0F,
                multiplier > 1.0F ? "catch_odds.ball.level.higher" : "catch_odds.ball.level.not_higher",
                mine, theirs);
    }

    private static BallResult repeat(BallContext ctx) {
        // This null check has to come first, because unboxing a null caughtSpecies in the ternary
        // below would throw.
        if (ctx.caughtSpecies() == null) {
            return BallResult.noneFlavour("catch_odds.ball.repeat.unknown"); // Dex not synced
        }
        return ctx.caughtSpecies()
                ? BallResult.flavour(3.5F, true, "catch_odds.ball.repeat.registered")
                : BallResult.noneFlavour("catch_odds.ball.repeat.not_registered");
    }

    private static BallResult lure(BallContext ctx) {
        // With no entity the factory passes an empty aspect set, so the target reads as not
        // fished.
        return ctx.aspects().contains("fished")
                ? BallResult.of(4.0F, true, "catch_odds.ball.lure.fished")
                : BallResult.none("catch_odds.ball.lure.not_fished");
    }

    private static BallResult park(BallContext ctx) {
        // Uses the temperate tag at the entity's position, or the player's position when there is
        // no entity; a failed lookup reads as not temperate.
        return ctx.temperateBiome()
                ? BallResult.of(2.5F, true, "catch_odds.ball.park.temperate")
                : BallResult.of(1.0F, false, "catch_odds.ball.park.not_temperate");
    }
}
