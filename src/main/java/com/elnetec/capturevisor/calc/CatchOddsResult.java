package com.elnetec.capturevisor.calc;

import com.elnetec.capturevisor.ball.BallContext;
import com.elnetec.capturevisor.ball.BallResult;

/**
 * Result of a {@link CatchEstimator} estimate: the catch probability, the ball multiplier that
 * produced it, the status multiplier, the resolved {@link BallContext}, whether the
 * out-of-battle penalty was applied, whether a throw can succeed at all, and the health
 * multiplier.
 */
public record CatchOddsResult(double chance, BallResult ball, float statusMultiplier,
                              BallContext context, boolean outOfBattlePenalty,
                              boolean capturable, float healthMultiplier) {

    /** {@link #chance} as a rounded whole-number percent. */
    public int percent() {
        // Rounds half up, so a non-guaranteed 0.996 shows 100 and 0.004 shows 0.
        return (int) Math.round(chance * 100);
    }

    /** Whether the target is in a battle. */
    public boolean inBattle() {
        return context.inBattle();
    }

    /** Combined multiplier: the ball times the status multiplier. */
    public float totalMultiplier() {
        // Leaves out the health multiplier, the low-level bonus and the out-of-battle penalty, so
        // this is not the full rate modifier.
        return ball.multiplier() * statusMultiplier();
    }
}
