package com.elnetec.capturevisor.ball;

import java.util.List;

/**
 * Outcome of a ball rule: the multiplier it contributes, whether its condition is currently met,
 * and a translation key (+ args) explaining why. {@code guaranteed} marks always-catch balls.
 * {@code whiteTag} marks flavour results.
 */
public record BallResult(float multiplier, boolean conditionMet, String reasonKey, List<Object> args,
        boolean guaranteed, boolean whiteTag) {

    /** A rule that contributes a conditional multiplier. */
    public static BallResult of(float multiplier, boolean conditionMet, String reasonKey, Object... args) {
        // List.of rejects null elements, so passing a null arg throws NullPointerException.
        return new BallResult(multiplier, conditionMet, reasonKey, List.of(args), false, false);
    }

    /** Like {@link #of}, but marked as a flavour result. */
    public static BallResult flavour(float multiplier, boolean conditionMet, String reasonKey, Object... args) {
        return new BallResult(multiplier, conditionMet, reasonKey, List.of(args), false, true);
    }

    /** A rule whose multiplier is unconditional. */
    public static BallResult always(float multiplier) {
        // conditionMet is true only when the multiplier differs from 1x, so plain balls report no
        // active bonus.
        return new BallResult(multiplier, multiplier != 1.0F, "catch_odds.ball.always", List.of(), false, false);
    }

    /** Master/Origin Ball: the capture is guaranteed, the multiplier is pinned to 1x. */
    public static BallResult alwaysCatches() {
        // guaranteed carries the capture; the 1x keeps it from scaling any product.
        return new BallResult(1.0F, true, "catch_odds.ball.guaranteed", List.of(), true, false);
    }

    /** A condition that is not met: contributes 1x. */
    public static BallResult none(String reasonKey, Object... args) {
        return new BallResult(1.0F, false, reasonKey, List.of(args), false, false);
    }

    /** A flavour condition that is not met: contributes 1x, marked as a flavour result. */
    public static BallResult noneFlavour(String reasonKey, Object... args) {
        return new BallResult(1.0F, false, reasonKey, List.of(args), false, true);
    }

    public Object[] argArray() {
        // Unpacked so the args can be passed to a translatable text as varargs.
        return args.toArray();
    }
}
