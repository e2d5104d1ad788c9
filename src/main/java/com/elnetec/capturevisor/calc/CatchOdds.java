package com.elnetec.capturevisor.calc;

/**
 * Pure-math catch probability, kept free of Minecraft types.
 */
public final class CatchOdds {

    private CatchOdds() {}

    /**
     * One above SHAKE_DIVIDEND: a rate of exactly 255 gives 65536, just under the range, so the
     * chance is about 0.99994 rather than 1.
     */
    private static final int SHAKE_ROLL_RANGE = 65537;
    private static final double SHAKE_DIVIDEND = 65536.0;
    private static final double SHAKE_EXPONENT = 0.1875; // 3/16
    private static final int SHAKE_COUNT = 4;
    private static final double MAX_CATCH_RATE = 255.0;

    /** Out-of-battle penalty as a flat multiplier on the modified catch rate. */
    public static final float OUT_OF_BATTLE_PENALTY = 0.5f;

    /**
     * Catch probability, in {@code [0, 1]}.
     *
     * @param speciesCatchRate the form-aware species catch rate
     * @param healthRatio current health / max health, {@code [0, 1]}
     * @param level the target's level (drives the low-level bonus)
     * @param ballMultiplier the ball multiplier
     * @param statusMultiplier sleep/freeze {@code 2.5}, paralysis/poison/burn {@code 1.5}
     * @param inBattle true when actually in battle; false applies the out-of-battle penalty
     */
    public static double chance(float speciesCatchRate, float healthRatio, int level,
                                float ballMultiplier, float statusMultiplier, boolean inBattle) {
        float inBattleMultiplier = inBattle ? 1.0f : OUT_OF_BATTLE_PENALTY;
        float catchRateModifier = healthMultiplier(healthRatio)
                * speciesCatchRate * inBattleMultiplier * ballMultiplier;
        catchRateModifier *= statusMultiplier * lowLevelBonus(level);
        return fromModifiedRate(catchRateModifier);
    }

    /**
     * Health multiplier: {@code (3 - 2 * ratio) / 3}. Injuring the target raises this.
     */
    public static float healthMultiplier(float healthRatio) {
        // Full health gives 1/3 and zero health gives 1; the ratio is not clamped.
        return (3.0f - 2.0f * healthRatio) / 3.0f;
    }

    /** Converts a fully-modified catch rate into the probability of all shakes succeeding. */
    public static double fromModifiedRate(float modifiedCatchRate) {
        // Zero and negative rates return 0 instead of getting NaN from pow on a negative base. A
        // health ratio above 1.5 makes the health multiplier negative and lands here.
        if (modifiedCatchRate <= 0) return 0.0;
        long shakeProbability = Math.round(
                SHAKE_DIVIDEND / Math.pow(MAX_CATCH_RATE / modifiedCatchRate, SHAKE_EXPONENT));
        if (shakeProbability >= SHAKE_ROLL_RANGE) return 1.0;
        return Math.pow(shakeProbability / (double) SHAKE_ROLL_RANGE, SHAKE_COUNT);
    }

    /**
     * Low-level bonus: levels below 13 give {@code (36 - 2*level)/10} (integer division) floored
     * at 1, otherwise 1.
     */
    public static int lowLevelBonus(int level) {
        // Level 1 gives 3 and level 5 gives 2; levels 9 to 12 give 1. Integer division truncates,
        // e.g. 26/10 = 2.
        return level < 13 ? Math.max((36 - 2 * level) / 10, 1) : 1;
    }

    /**
     * Multiplier from a status effect's resource {@code path}, or {@code 1.0} when none/unknown.
     */
    public static float statusMultiplier(String statusPath) {
        // Checked first because a switch on a null string throws.
        if (statusPath == null) return 1.0f;
        return switch (statusPath) {
            // Matches are exact and case-sensitive.
            case "paralysis", "burn", "poison", "poisonbadly" -> 1.5f;
            case "sleep", "frozen" -> 2.5f;
            default -> 1.0f;
        };
    }
}
